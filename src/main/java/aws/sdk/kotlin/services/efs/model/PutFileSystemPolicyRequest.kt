/*
 * Immutable request carrying a file system ID, a policy text and one flag, built with the
 * companion's invoke block; build() checks none of the values.
 */
package aws.sdk.kotlin.services.efs.model

import aws.smithy.kotlin.runtime.SdkDsl

public class PutFileSystemPolicyRequest private constructor(builder: Builder) {
    public val fileSystemId: String? = builder.fileSystemId
    /**
     * Kept as a raw String; its content is neither parsed nor validated here.
     */
    public val policy: String? = builder.policy
    /**
     * A non-null Boolean: if the block never sets it, the request carries false.
     */
    public val bypassPolicyLockoutSafetyCheck: Boolean = builder.bypassPolicyLockoutSafetyCheck

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): PutFileSystemPolicyRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder @PublishedApi internal constructor() {
        public var fileSystemId: String? = null
        public var policy: String? = null
        public var bypassPolicyLockoutSafetyCheck: Boolean = false

        @PublishedApi
        internal fun build(): PutFileSystemPolicyRequest = PutFileSystemPolicyRequest(this)

        internal fun correctErrors(): Builder = this
    }
}
