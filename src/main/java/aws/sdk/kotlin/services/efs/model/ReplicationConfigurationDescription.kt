/*
 * Immutable description of one replication configuration, built through the companion's invoke
 * block. All seven fields are nullable and build() copies them without checks, so the source
 * fields and the destination list may each be missing.
 */
package aws.sdk.kotlin.services.efs.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

/**
 * A replication configuration: its source file system and destinations.
 */
public class ReplicationConfigurationDescription private constructor(builder: Builder) {
    public val creationTime: Instant? = builder.creationTime
    public val destinations: List<Destination>? = builder.destinations
    /**
     * Kept apart from sourceFileSystemArn; nothing here requires the two to match or to differ.
     */
    public val originalSourceFileSystemArn: String? = builder.originalSourceFileSystemArn
    public val sourceFileSystemArn: String? = builder.sourceFileSystemArn
    public val sourceFileSystemId: String? = builder.sourceFileSystemId
    public val sourceFileSystemOwnerId: String? = builder.sourceFileSystemOwnerId
    public val sourceFileSystemRegion: String? = builder.sourceFileSystemRegion

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): ReplicationConfigurationDescription = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder @PublishedApi internal constructor() {
        public var creationTime: Instant? = null
        public var destinations: List<Destination>? = null
        public var originalSourceFileSystemArn: String? = null
        public var sourceFileSystemArn: String? = null
        public var sourceFileSystemId: String? = null
        public var sourceFileSystemOwnerId: String? = null
        public var sourceFileSystemRegion: String? = null

        @PublishedApi
        internal fun build(): ReplicationConfigurationDescription = ReplicationConfigurationDescription(this)

        /**
         * Has no required fields, so there is nothing to fill in; a null destinations list stays
         * null rather than becoming empty, unlike tags in the file system description.
         */
        internal fun correctErrors(): Builder = apply {
        }
    }
}
