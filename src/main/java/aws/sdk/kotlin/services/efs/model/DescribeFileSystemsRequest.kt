/*
 * Holds the query input for file systems, with creationToken and fileSystemId as filter fields and
 * with marker and maxItems carried alongside. All four are optional.
 */
package aws.sdk.kotlin.services.efs.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DescribeFileSystemsRequest private constructor(builder: Builder) {
    public val creationToken: String? = builder.creationToken
    public val fileSystemId: String? = builder.fileSystemId
    /**
     * Passed through unchanged; build does not validate it.
     */
    public val marker: String? = builder.marker
    /**
     * There is no bound, so 0 or a negative Int builds.
     */
    public val maxItems: Int? = builder.maxItems

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): DescribeFileSystemsRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder @PublishedApi internal constructor() {
        public var creationToken: String? = null
        public var fileSystemId: String? = null
        public var marker: String? = null
        public var maxItems: Int? = null

        @PublishedApi
        internal fun build(): DescribeFileSystemsRequest = DescribeFileSystemsRequest(this)

        internal fun correctErrors(): Builder = this
    }
}
