/*
 * Immutable holder for one replication destination, created only through its Builder: the
 * companion's invoke runs the caller's block on a fresh Builder, and build() then copies the four
 * nullable fields once, without checking any of them.
 */
package aws.sdk.kotlin.services.efs.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * A destination to replicate a file system to.
 */
public class DestinationToCreate private constructor(builder: Builder) {
    public val region: String? = builder.region
    public val availabilityZoneName: String? = builder.availabilityZoneName
    public val kmsKeyId: String? = builder.kmsKeyId
    public val fileSystemId: String? = builder.fileSystemId

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): DestinationToCreate = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder @PublishedApi internal constructor() {
        public var region: String? = null
        public var availabilityZoneName: String? = null
        public var kmsKeyId: String? = null
        public var fileSystemId: String? = null

        @PublishedApi
        internal fun build(): DestinationToCreate = DestinationToCreate(this)

        /**
         * Has nothing to fill in, since every field may stay null, and returns the same builder.
         */
        internal fun correctErrors(): Builder = apply {
        }
    }
}
