/*
 * Pairs a fileSystemId with a list of Tag values. build checks neither of them.
 */
package aws.sdk.kotlin.services.efs.model

import aws.smithy.kotlin.runtime.SdkDsl

public class CreateTagsRequest private constructor(builder: Builder) {
    public val fileSystemId: String? = builder.fileSystemId
    public val tags: List<Tag>? = builder.tags

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): CreateTagsRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder @PublishedApi internal constructor() {
        public var fileSystemId: String? = null
        public var tags: List<Tag>? = null

        @PublishedApi
        internal fun build(): CreateTagsRequest = CreateTagsRequest(this)

        /**
         * Returns the builder unchanged.
         */
        internal fun correctErrors(): Builder = this
    }
}
