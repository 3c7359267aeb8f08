/*
 * Describes one replication destination, as listed in CreateReplicationConfigurationResponse. Its
 * four properties are nullable and nothing checks them at build.
 */
package aws.sdk.kotlin.services.efs.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

/**
 * One destination of a replication configuration.
 */
public class Destination private constructor(builder: Builder) {
    public val fileSystemId: String? = builder.fileSystemId
    /**
     * This is an Instant from the smithy runtime, and it stays null when never set on the builder.
     */
    public val lastReplicatedTimestamp: Instant? = builder.lastReplicatedTimestamp
    public val region: String? = builder.region
    /**
     * This is a nullable ReplicationStatus, so it needs a null check before matching on the
     * status.
     */
    public val status: ReplicationStatus? = builder.status

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): Destination = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder @PublishedApi internal constructor() {
        public var fileSystemId: String? = null
        public var lastReplicatedTimestamp: Instant? = null
        public var region: String? = null
        public var status: ReplicationStatus? = null

        @PublishedApi
        internal fun build(): Destination = Destination(this)

        /**
         * The empty apply block applies no defaults and returns the builder.
         */
        internal fun correctErrors(): Builder = apply {
        }
    }
}
