/*
 * Holds the new file system's description. Seven properties are required and are checked with
 * requireNotNull when the object is built, so build throws IllegalArgumentException at the first
 * one still null. numberOfMountTargets is a plain Int whose builder default is 0, and the
 * remaining nine may be null. correctErrors is the lenient path: called before build, it fills
 * every required null with a placeholder, so build can then no longer fail on a missing value.
 */
package aws.sdk.kotlin.services.efs.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

/**
 * The new file system's description, with the required members of UpdateFileSystemResponse.
 */
public class CreateFileSystemResponse private constructor(builder: Builder) {
    public val availabilityZoneId: String? = builder.availabilityZoneId
    public val availabilityZoneName: String? = builder.availabilityZoneName
    /**
     * Required fields are checked in declaration order. If both creationTime and creationToken are
     * null, for example, the exception message names creationTime.
     */
    public val creationTime: Instant = requireNotNull(builder.creationTime) { "A non-null value must be provided for creationTime" }
    public val creationToken: String = requireNotNull(builder.creationToken) { "A non-null value must be provided for creationToken" }
    public val encrypted: Boolean? = builder.encrypted
    public val fileSystemArn: String? = builder.fileSystemArn
    public val fileSystemId: String = requireNotNull(builder.fileSystemId) { "A non-null value must be provided for fileSystemId" }
    public val kmsKeyId: String? = builder.kmsKeyId
    public val lifeCycleState: LifeCycleState = requireNotNull(builder.lifeCycleState) { "A non-null value must be provided for lifeCycleState" }
    public val name: String? = builder.name
    /**
     * This is not nullable. A builder that never sets it yields 0, which cannot be told apart from
     * a reported count of zero mount targets.
     */
    public val numberOfMountTargets: Int = builder.numberOfMountTargets
    public val ownerId: String = requireNotNull(builder.ownerId) { "A non-null value must be provided for ownerId" }
    public val performanceMode: PerformanceMode = requireNotNull(builder.performanceMode) { "A non-null value must be provided for performanceMode" }
    public val provisionedThroughputInMibps: Double? = builder.provisionedThroughputInMibps
    public val sizeInBytes: FileSystemSize? = builder.sizeInBytes
    public val tags: List<Tag> = requireNotNull(builder.tags) { "A non-null value must be provided for tags" }
    public val throughputMode: ThroughputMode? = builder.throughputMode

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): CreateFileSystemResponse = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder @PublishedApi internal constructor() {
        public var availabilityZoneId: String? = null
        public var availabilityZoneName: String? = null
        public var creationTime: Instant? = null
        public var creationToken: String? = null
        public var encrypted: Boolean? = null
        public var fileSystemArn: String? = null
        public var fileSystemId: String? = null
        public var kmsKeyId: String? = null
        public var lifeCycleState: LifeCycleState? = null
        public var name: String? = null
        public var numberOfMountTargets: Int = 0
        public var ownerId: String? = null
        public var performanceMode: PerformanceMode? = null
        public var provisionedThroughputInMibps: Double? = null
        public var sizeInBytes: FileSystemSize? = null
        public var tags: List<Tag>? = null
        public var throughputMode: ThroughputMode? = null

        @PublishedApi
        internal fun build(): CreateFileSystemResponse = CreateFileSystemResponse(this)

        internal fun correctErrors(): Builder = apply {
            // Worked example: a builder with only fileSystemId set comes out with creationTime at
            // epoch second 0, empty creationToken and ownerId, and SdkUnknown("no value provided")
            // for both lifeCycleState and performanceMode. It also gets an empty tags list, while
            // fileSystemId keeps its value.
            if (creationTime == null) creationTime = Instant.fromEpochSeconds(0)
            if (creationToken == null) creationToken = ""
            if (fileSystemId == null) fileSystemId = ""
            if (lifeCycleState == null) lifeCycleState = LifeCycleState.SdkUnknown("no value provided")
            if (ownerId == null) ownerId = ""
            if (performanceMode == null) performanceMode = PerformanceMode.SdkUnknown("no value provided")
            if (tags == null) tags = emptyList()
        }
    }
}
