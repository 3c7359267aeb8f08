/*
 * Holds the query input naming one fileSystemId, with marker and maxItems carried alongside. All
 * three are optional and unchecked.
 */
package aws.sdk.kotlin.services.efs.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DescribeTagsRequest private constructor(builder: Builder) {
    public val fileSystemId: String? = builder.fileSystemId
    public val marker: String? = builder.marker
    /**
     * No bounds are enforced, so any Int, including 0, is accepted.
     */
    public val maxItems: Int? = builder.maxItems

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): DescribeTagsRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder @PublishedApi internal constructor() {
        public var fileSystemId: String? = null
        public var marker: String? = null
        public var maxItems: Int? = null

        @PublishedApi
        internal fun build(): DescribeTagsRequest = DescribeTagsRequest(this)

        internal fun correctErrors(): Builder = this
    }
}
