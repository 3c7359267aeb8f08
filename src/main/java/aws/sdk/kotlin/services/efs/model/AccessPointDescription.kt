/*
 * Describes a single access point as an immutable object built from a mutable Builder. Each
 * property is read from the builder once, in the constructor, so reassigning a builder property
 * afterwards leaves already built objects unchanged. Every property is nullable and nothing is
 * validated.
 */
package aws.sdk.kotlin.services.efs.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * One access point as the service describes it.
 */
public class AccessPointDescription private constructor(builder: Builder) {
    public val accessPointArn: String? = builder.accessPointArn
    public val accessPointId: String? = builder.accessPointId
    public val clientToken: String? = builder.clientToken
    public val fileSystemId: String? = builder.fileSystemId
    public val lifeCycleState: LifeCycleState? = builder.lifeCycleState
    public val name: String? = builder.name
    public val ownerId: String? = builder.ownerId
    public val posixUser: PosixUser? = builder.posixUser
    public val rootDirectory: RootDirectory? = builder.rootDirectory
    public val tags: List<Tag>? = builder.tags

    public companion object {
        /**
         * Enables the AccessPointDescription { ... } syntax: the block configures a fresh Builder,
         * which is built straight away. An empty block therefore gives an object with all ten
         * properties null.
         */
        public inline operator fun invoke(block: Builder.() -> Unit): AccessPointDescription = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder @PublishedApi internal constructor() {
        public var accessPointArn: String? = null
        public var accessPointId: String? = null
        public var clientToken: String? = null
        public var fileSystemId: String? = null
        public var lifeCycleState: LifeCycleState? = null
        public var name: String? = null
        public var ownerId: String? = null
        public var posixUser: PosixUser? = null
        public var rootDirectory: RootDirectory? = null
        public var tags: List<Tag>? = null

        @PublishedApi
        internal fun build(): AccessPointDescription = AccessPointDescription(this)

        /**
         * No property is required, so there is nothing to fill in and the same builder is
         * returned.
         */
        internal fun correctErrors(): Builder = apply {
        }
    }
}
