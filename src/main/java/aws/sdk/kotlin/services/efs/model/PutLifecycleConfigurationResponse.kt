/*
 * Immutable response carrying only a nullable list of lifecycle policies, copied from the Builder
 * by build(); correctErrors() returns the builder unchanged.
 */
package aws.sdk.kotlin.services.efs.model

import aws.smithy.kotlin.runtime.SdkDsl

public class PutLifecycleConfigurationResponse private constructor(builder: Builder) {
    /**
     * The builder's list reference is stored itself, not copied.
     */
    public val lifecyclePolicies: List<LifecyclePolicy>? = builder.lifecyclePolicies

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): PutLifecycleConfigurationResponse = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder @PublishedApi internal constructor() {
        public var lifecyclePolicies: List<LifecyclePolicy>? = null

        @PublishedApi
        internal fun build(): PutLifecycleConfigurationResponse = PutLifecycleConfigurationResponse(this)

        internal fun correctErrors(): Builder = this
    }
}
