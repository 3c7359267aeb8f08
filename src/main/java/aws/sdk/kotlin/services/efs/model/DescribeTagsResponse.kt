/*
 * Holds a list of Tag values plus marker and nextMarker strings. All three are nullable and fixed
 * once built.
 */
package aws.sdk.kotlin.services.efs.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DescribeTagsResponse private constructor(builder: Builder) {
    public val marker: String? = builder.marker
    public val nextMarker: String? = builder.nextMarker
    /**
     * When reading this, tell null apart from an empty list: build keeps whichever one the builder
     * held.
     */
    public val tags: List<Tag>? = builder.tags

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): DescribeTagsResponse = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder @PublishedApi internal constructor() {
        public var marker: String? = null
        public var nextMarker: String? = null
        public var tags: List<Tag>? = null

        @PublishedApi
        internal fun build(): DescribeTagsResponse = DescribeTagsResponse(this)

        internal fun correctErrors(): Builder = this
    }
}
