/*
 * Immutable request pairing a file system ID with a list of lifecycle policies, assembled by the
 * companion's invoke block and Builder.build() without checks.
 */
package aws.sdk.kotlin.services.efs.model

import aws.smithy.kotlin.runtime.SdkDsl

public class PutLifecycleConfigurationRequest private constructor(builder: Builder) {
    public val fileSystemId: String? = builder.fileSystemId
    /**
     * build() keeps null or an empty list exactly as it is, so the two stay distinct.
     */
    public val lifecyclePolicies: List<LifecyclePolicy>? = builder.lifecyclePolicies

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): PutLifecycleConfigurationRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder @PublishedApi internal constructor() {
        public var fileSystemId: String? = null
        public var lifecyclePolicies: List<LifecyclePolicy>? = null

        @PublishedApi
        internal fun build(): PutLifecycleConfigurationRequest = PutLifecycleConfigurationRequest(this)

        internal fun correctErrors(): Builder = this
    }
}
