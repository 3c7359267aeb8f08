/*
 * Holds the input for creating a mount target. All four properties are nullable and build
 * validates none of them. securityGroups is held as a list of plain strings.
 */
package aws.sdk.kotlin.services.efs.model

import aws.smithy.kotlin.runtime.SdkDsl

public class CreateMountTargetRequest private constructor(builder: Builder) {
    public val fileSystemId: String? = builder.fileSystemId
    public val subnetId: String? = builder.subnetId
    public val ipAddress: String? = builder.ipAddress
    public val securityGroups: List<String>? = builder.securityGroups

    public companion object {
        /**
         * An empty block yields a request with every property null.
         */
        public inline operator fun invoke(block: Builder.() -> Unit): CreateMountTargetRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder @PublishedApi internal constructor() {
        public var fileSystemId: String? = null
        public var subnetId: String? = null
        public var ipAddress: String? = null
        public var securityGroups: List<String>? = null

        @PublishedApi
        internal fun build(): CreateMountTargetRequest = CreateMountTargetRequest(this)

        /**
         * There are no required members, so the builder is returned as is.
         */
        internal fun correctErrors(): Builder = this
    }
}
