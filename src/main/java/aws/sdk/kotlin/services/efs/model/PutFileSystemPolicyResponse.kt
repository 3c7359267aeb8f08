/*
 * Immutable response holding a file system ID and a policy text, both nullable and copied from the
 * Builder by build(); correctErrors() changes nothing.
 */
package aws.sdk.kotlin.services.efs.model

import aws.smithy.kotlin.runtime.SdkDsl

public class PutFileSystemPolicyResponse private constructor(builder: Builder) {
    public val fileSystemId: String? = builder.fileSystemId
    /**
     * Not checked against any request's policy; whatever the builder holds is kept.
     */
    public val policy: String? = builder.policy

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): PutFileSystemPolicyResponse = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder @PublishedApi internal constructor() {
        public var fileSystemId: String? = null
        public var policy: String? = null

        @PublishedApi
        internal fun build(): PutFileSystemPolicyResponse = PutFileSystemPolicyResponse(this)

        internal fun correctErrors(): Builder = this
    }
}
