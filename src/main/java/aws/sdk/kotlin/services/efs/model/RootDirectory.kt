package aws.sdk.kotlin.services.efs.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * The directory an access point exposes as its root, and the owner and permissions for it.
 */
public class RootDirectory private constructor(builder: Builder) {
    /**
     * Both fields are optional. Nothing here checks the path's format.
     */
    public val path: String? = builder.path
    public val creationInfo: CreationInfo? = builder.creationInfo

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): RootDirectory = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder @PublishedApi internal constructor() {
        public var path: String? = null
        public var creationInfo: CreationInfo? = null

        @PublishedApi
        internal fun build(): RootDirectory = RootDirectory(this)

        /**
         * Nothing is required, so build never throws.
         */
        internal fun correctErrors(): Builder = apply {
        }
    }
}
