/*
 * Immutable request naming a mount target and a list of security group IDs, assembled with the
 * companion's invoke block. build() copies both values and checks neither, so a request still
 * builds when either one is null.
 */
package aws.sdk.kotlin.services.efs.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ModifyMountTargetSecurityGroupsRequest private constructor(builder: Builder) {
    public val mountTargetId: String? = builder.mountTargetId
    /**
     * Stores the builder's list reference itself; no copy is made here.
     */
    public val securityGroups: List<String>? = builder.securityGroups

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): ModifyMountTargetSecurityGroupsRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder @PublishedApi internal constructor() {
        public var mountTargetId: String? = null
        public var securityGroups: List<String>? = null

        @PublishedApi
        internal fun build(): ModifyMountTargetSecurityGroupsRequest = ModifyMountTargetSecurityGroupsRequest(this)

        internal fun correctErrors(): Builder = this
    }
}
