/*
 * Immutable result of a tag listing: a nullable list of tags plus a nullable nextToken, both
 * copied from the Builder by build(); correctErrors() returns the builder unchanged.
 */
package aws.sdk.kotlin.services.efs.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ListTagsForResourceResponse private constructor(builder: Builder) {
    public val tags: List<Tag>? = builder.tags
    /**
     * Nullable; build() keeps null when the builder never set it.
     */
    public val nextToken: String? = builder.nextToken

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): ListTagsForResourceResponse = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder @PublishedApi internal constructor() {
        public var tags: List<Tag>? = null
        public var nextToken: String? = null

        @PublishedApi
        internal fun build(): ListTagsForResourceResponse = ListTagsForResourceResponse(this)

        internal fun correctErrors(): Builder = this
    }
}
