/*
 * Holds the input for creating an access point, made with CreateAccessPointRequest { ... } through
 * the companion invoke. All five properties are nullable and build checks none of them, so even a
 * request without fileSystemId builds.
 */
package aws.sdk.kotlin.services.efs.model

import aws.smithy.kotlin.runtime.SdkDsl

public class CreateAccessPointRequest private constructor(builder: Builder) {
    public val clientToken: String? = builder.clientToken
    public val fileSystemId: String? = builder.fileSystemId
    public val posixUser: PosixUser? = builder.posixUser
    public val rootDirectory: RootDirectory? = builder.rootDirectory
    public val tags: List<Tag>? = builder.tags

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): CreateAccessPointRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder @PublishedApi internal constructor() {
        public var clientToken: String? = null
        public var fileSystemId: String? = null
        public var posixUser: PosixUser? = null
        public var rootDirectory: RootDirectory? = null
        public var tags: List<Tag>? = null

        @PublishedApi
        internal fun build(): CreateAccessPointRequest = CreateAccessPointRequest(this)

        /**
         * Returns the builder untouched, since no property needs a default.
         */
        internal fun correctErrors(): Builder = this
    }
}
