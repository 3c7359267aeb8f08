/*
 * Holds only the fileSystemId whose policy is requested. The example program builds one right
 * after storing a policy.
 */
package aws.sdk.kotlin.services.efs.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DescribeFileSystemPolicyRequest private constructor(builder: Builder) {
    public val fileSystemId: String? = builder.fileSystemId

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): DescribeFileSystemPolicyRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder @PublishedApi internal constructor() {
        public var fileSystemId: String? = null

        @PublishedApi
        internal fun build(): DescribeFileSystemPolicyRequest = DescribeFileSystemPolicyRequest(this)

        /**
         * There is nothing to correct, so the builder is returned as is.
         */
        internal fun correctErrors(): Builder = this
    }
}
