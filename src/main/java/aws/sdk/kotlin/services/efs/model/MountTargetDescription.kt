/*
 * Immutable description of one mount target. Unlike the file system description, all ten fields
 * are nullable and build() checks none of them, so a description can carry any subset. The
 * companion's invoke block fills a fresh Builder and builds it in one step.
 */
package aws.sdk.kotlin.services.efs.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * One mount target as the service describes it.
 */
public class MountTargetDescription private constructor(builder: Builder) {
    public val availabilityZoneId: String? = builder.availabilityZoneId
    public val availabilityZoneName: String? = builder.availabilityZoneName
    public val fileSystemId: String? = builder.fileSystemId
    public val ipAddress: String? = builder.ipAddress
    /**
     * Uses the same LifeCycleState type as the file system description, but here null is allowed
     * and no placeholder is put in.
     */
    public val lifeCycleState: LifeCycleState? = builder.lifeCycleState
    public val mountTargetId: String? = builder.mountTargetId
    public val networkInterfaceId: String? = builder.networkInterfaceId
    public val ownerId: String? = builder.ownerId
    public val subnetId: String? = builder.subnetId
    public val vpcId: String? = builder.vpcId

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): MountTargetDescription = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder @PublishedApi internal constructor() {
        public var availabilityZoneId: String? = null
        public var availabilityZoneName: String? = null
        public var fileSystemId: String? = null
        public var ipAddress: String? = null
        public var lifeCycleState: LifeCycleState? = null
        public var mountTargetId: String? = null
        public var networkInterfaceId: String? = null
        public var ownerId: String? = null
        public var subnetId: String? = null
        public var vpcId: String? = null

        @PublishedApi
        internal fun build(): MountTargetDescription = MountTargetDescription(this)

        /**
         * Empty because no field is required: a null value reaches the built object unchanged, so
         * readers must handle null for every field.
         */
        internal fun correctErrors(): Builder = apply {
        }
    }
}
