package aws.sdk.kotlin.services.efs.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Instances come only through Builder. Each non-null member is checked with requireNotNull at
 * construction, so a missing creationTime, creationToken, fileSystemId, lifeCycleState, ownerId,
 * performanceMode or tags throws IllegalArgumentException.
 */
class UpdateFileSystemResponse private constructor(builder: UpdateFileSystemResponse.Builder) {
    /**
     * Describes the Amazon Web Services Availability Zone in which the file system is located, and is valid only for One Zone file systems.
     */
    val availabilityZoneId: kotlin.String? = builder.availabilityZoneId

    /**
     * Describes the Amazon Web Services Availability Zone in which the file system is located, and is valid only for One Zone file systems.
     */
    val availabilityZoneName: kotlin.String? = builder.availabilityZoneName

    /**
     * The time that the file system was created.
     */
    val creationTime: aws.smithy.kotlin.runtime.time.Instant = requireNotNull(builder.creationTime) { "A non-null value must be provided for creationTime" }

    /**
     * The opaque string specified in the request.
     */
    val creationToken: kotlin.String = requireNotNull(builder.creationToken) { "A non-null value must be provided for creationToken" }

    /**
     * A Boolean value that, if true, indicates that the file system is encrypted.
     */
    val encrypted: kotlin.Boolean? = builder.encrypted

    /**
     * The Amazon Resource Name (ARN) for the EFS file system.
     */
    val fileSystemArn: kotlin.String? = builder.fileSystemArn

    /**
     * The ID of the file system, assigned by Amazon EFS.
     */
    val fileSystemId: kotlin.String = requireNotNull(builder.fileSystemId) { "A non-null value must be provided for fileSystemId" }

    /**
     * The protection status of your EFS file system. Shows whether your file system is protected against deletion and the date on which the protection status was set (or was last modified).
     */
    val fileSystemProtection: aws.sdk.kotlin.services.efs.model.FileSystemProtectionDescription? = builder.fileSystemProtection

    /**
     * The ID of an KMS key used to protect the encrypted file system.
     */
    val kmsKeyId: kotlin.String? = builder.kmsKeyId

    /**
     * The lifecycle phase of the file system.
     */
    val lifeCycleState: aws.sdk.kotlin.services.efs.model.LifeCycleState = requireNotNull(builder.lifeCycleState) { "A non-null value must be provided for lifeCycleState" }

    /**
     * You can add tags to a file system, including a `Name` tag. If the file system has a `Name` tag, Amazon EFS returns the value in this field.
     */
    val name: kotlin.String? = builder.name

    /**
     * The current number of mount targets that the file system has.
     */
    val numberOfMountTargets: kotlin.Int = builder.numberOfMountTargets

    /**
     * The Amazon Web Services account that created the file system. If the file system was created by an IAM user, the parent account to which the user belongs is the owner.
     */
    val ownerId: kotlin.String = requireNotNull(builder.ownerId) { "A non-null value must be provided for ownerId" }

    /**
     * The performance mode of the file system.
     */
    val performanceMode: aws.sdk.kotlin.services.efs.model.PerformanceMode = requireNotNull(builder.performanceMode) { "A non-null value must be provided for performanceMode" }

    /**
     * The throughput, measured in MiB/s, that you want to provision for a file system that you're creating.
     */
    val provisionedThroughputInMibPs: kotlin.Double? = builder.provisionedThroughputInMibPs

    /**
     * The latest known metered size (in bytes) of data stored in the file system, in its `Value` field, and the time at which that size was determined in its `Timestamp` field.
     */
    val sizeInBytes: aws.sdk.kotlin.services.efs.model.FileSystemSize? = builder.sizeInBytes

    /**
     * The tags associated with the file system.
     */
    val tags: List<aws.sdk.kotlin.services.efs.model.Tag> = requireNotNull(builder.tags) { "A non-null value must be provided for tags" }

    /**
     * The throughput mode for the file system.
     */
    val throughputMode: aws.sdk.kotlin.services.efs.model.ThroughputMode? = builder.throughputMode

    /**
     * Lists members in declaration order, with the last entry left without a trailing comma before
     * the closing parenthesis.
     */
    override fun toString(): kotlin.String = buildString {
        append("UpdateFileSystemResponse(")
        append("availabilityZoneId=$availabilityZoneId,")
        append("availabilityZoneName=$availabilityZoneName,")
        append("creationTime=$creationTime,")
        append("creationToken=$creationToken,")
        append("encrypted=$encrypted,")
        append("fileSystemArn=$fileSystemArn,")
        append("fileSystemId=$fileSystemId,")
        append("fileSystemProtection=$fileSystemProtection,")
        append("kmsKeyId=$kmsKeyId,")
        append("lifeCycleState=$lifeCycleState,")
        append("name=$name,")
        append("numberOfMountTargets=$numberOfMountTargets,")
        append("ownerId=$ownerId,")
        append("performanceMode=$performanceMode,")
        append("provisionedThroughputInMibPs=$provisionedThroughputInMibPs,")
        append("sizeInBytes=$sizeInBytes,")
        append("tags=$tags,")
        append("throughputMode=$throughputMode")
        append(")")
    }

    /**
     * Every member compared in equals is folded in here with the usual 31 multiplier, and a null
     * contributes 0. When a member is added or removed, both methods must change together. Int
     * overflow simply wraps.
     */
    override fun hashCode(): kotlin.Int {
        var result = availabilityZoneId?.hashCode() ?: 0
        result = 31 * result + (availabilityZoneName?.hashCode() ?: 0)
        result = 31 * result + (creationTime.hashCode())
        result = 31 * result + (creationToken.hashCode())
        result = 31 * result + (encrypted?.hashCode() ?: 0)
        result = 31 * result + (fileSystemArn?.hashCode() ?: 0)
        result = 31 * result + (fileSystemId.hashCode())
        result = 31 * result + (fileSystemProtection?.hashCode() ?: 0)
        result = 31 * result + (kmsKeyId?.hashCode() ?: 0)
        result = 31 * result + (lifeCycleState.hashCode())
        result = 31 * result + (name?.hashCode() ?: 0)
        // An Int is its own hash, so the raw count is added. It is never null because the builder
        // defaults it to 0.
        result = 31 * result + (numberOfMountTargets)
        result = 31 * result + (ownerId.hashCode())
        result = 31 * result + (performanceMode.hashCode())
        result = 31 * result + (provisionedThroughputInMibPs?.hashCode() ?: 0)
        result = 31 * result + (sizeInBytes?.hashCode() ?: 0)
        result = 31 * result + (tags.hashCode())
        result = 31 * result + (throughputMode?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        // Compares runtime classes and then every member. The member order only affects how early
        // a mismatch returns.
        if (other == null || this::class != other::class) return false

        other as UpdateFileSystemResponse

        if (availabilityZoneId != other.availabilityZoneId) return false
        if (availabilityZoneName != other.availabilityZoneName) return false
        if (creationTime != other.creationTime) return false
        if (creationToken != other.creationToken) return false
        if (encrypted != other.encrypted) return false
        if (fileSystemArn != other.fileSystemArn) return false
        if (fileSystemId != other.fileSystemId) return false
        if (fileSystemProtection != other.fileSystemProtection) return false
        if (kmsKeyId != other.kmsKeyId) return false
        if (lifeCycleState != other.lifeCycleState) return false
        if (name != other.name) return false
        if (numberOfMountTargets != other.numberOfMountTargets) return false
        if (ownerId != other.ownerId) return false
        if (performanceMode != other.performanceMode) return false
        if (provisionedThroughputInMibPs != other.provisionedThroughputInMibPs) return false
        if (sizeInBytes != other.sizeInBytes) return false
        // List equality is element by element and depends on order, so the same tags in a
        // different order are not equal.
        if (tags != other.tags) return false
        if (throughputMode != other.throughputMode) return false

        return true
    }

    /**
     * Copies every member into a fresh Builder, applies the overrides, then rebuilds, so the
     * required-member checks run again. Only references are copied, so the new instance shares the
     * same tags list object.
     */
    inline fun copy(block: UpdateFileSystemResponse.Builder.() -> Unit = {}): UpdateFileSystemResponse = UpdateFileSystemResponse.Builder(this).apply(block).build()
    companion object {
        // This is the DSL entry point. It throws from the constructor unless the block sets every
        // required member, or they are filled by some other means.
        operator fun invoke(block: UpdateFileSystemResponse.Builder.() -> Unit): UpdateFileSystemResponse = UpdateFileSystemResponse.Builder().apply(block).build()
    }
    @SdkDsl
    class Builder {
        /**
         * Describes the Amazon Web Services Availability Zone in which the file system is located, and is valid only for One Zone file systems.
         */
        var availabilityZoneId: kotlin.String? = null

        /**
         * Describes the Amazon Web Services Availability Zone in which the file system is located, and is valid only for One Zone file systems.
         */
        var availabilityZoneName: kotlin.String? = null

        /**
         * The time that the file system was created.
         */
        var creationTime: aws.smithy.kotlin.runtime.time.Instant? = null

        /**
         * The opaque string specified in the request.
         */
        var creationToken: kotlin.String? = null

        /**
         * A Boolean value that, if true, indicates that the file system is encrypted.
         */
        var encrypted: kotlin.Boolean? = null

        /**
         * The Amazon Resource Name (ARN) for the EFS file system.
         */
        var fileSystemArn: kotlin.String? = null

        /**
         * The ID of the file system, assigned by Amazon EFS.
         */
        var fileSystemId: kotlin.String? = null

        /**
         * The protection status of your EFS file system. Shows whether your file system is protected against deletion and the date on which the protection status was set (or was last modified).
         */
        var fileSystemProtection: aws.sdk.kotlin.services.efs.model.FileSystemProtectionDescription? = null

        /**
         * The ID of an KMS key used to protect the encrypted file system.
         */
        var kmsKeyId: kotlin.String? = null

        /**
         * The lifecycle phase of the file system.
         */
        var lifeCycleState: aws.sdk.kotlin.services.efs.model.LifeCycleState? = null

        /**
         * You can add tags to a file system, including a `Name` tag. If the file system has a `Name` tag, Amazon EFS returns the value in this field.
         */
        var name: kotlin.String? = null

        /**
         * The current number of mount targets that the file system has.
         */
        var numberOfMountTargets: kotlin.Int = 0

        /**
         * The Amazon Web Services account that created the file system. If the file system was created by an IAM user, the parent account to which the user belongs is the owner.
         */
        var ownerId: kotlin.String? = null

        /**
         * The performance mode of the file system.
         */
        var performanceMode: aws.sdk.kotlin.services.efs.model.PerformanceMode? = null

        /**
         * The throughput, measured in MiB/s, that you want to provision for a file system that you're creating.
         */
        var provisionedThroughputInMibPs: kotlin.Double? = null

        /**
         * The latest known metered size (in bytes) of data stored in the file system, in its `Value` field, and the time at which that size was determined in its `Timestamp` field.
         */
        var sizeInBytes: aws.sdk.kotlin.services.efs.model.FileSystemSize? = null

        /**
         * The tags associated with the file system.
         */
        var tags: List<aws.sdk.kotlin.services.efs.model.Tag>? = null

        /**
         * The throughput mode for the file system.
         */
        var throughputMode: aws.sdk.kotlin.services.efs.model.ThroughputMode? = null

        @PublishedApi
        internal constructor()
        /**
         * Starts from the no-arg constructor and then overwrites every member, so no builder
         * default survives in the copy.
         */
        @PublishedApi
        internal constructor(x: UpdateFileSystemResponse) : this() {
            this.availabilityZoneId = x.availabilityZoneId
            this.availabilityZoneName = x.availabilityZoneName
            this.creationTime = x.creationTime
            this.creationToken = x.creationToken
            this.encrypted = x.encrypted
            this.fileSystemArn = x.fileSystemArn
            this.fileSystemId = x.fileSystemId
            this.fileSystemProtection = x.fileSystemProtection
            this.kmsKeyId = x.kmsKeyId
            this.lifeCycleState = x.lifeCycleState
            this.name = x.name
            this.numberOfMountTargets = x.numberOfMountTargets
            this.ownerId = x.ownerId
            this.performanceMode = x.performanceMode
            this.provisionedThroughputInMibPs = x.provisionedThroughputInMibPs
            this.sizeInBytes = x.sizeInBytes
            this.tags = x.tags
            this.throughputMode = x.throughputMode
        }

        @PublishedApi
        internal fun build(): UpdateFileSystemResponse = UpdateFileSystemResponse(this)

        /**
         * Builds a new FileSystemProtectionDescription from the block and replaces any existing
         * value rather than merging into it.
         */
        fun fileSystemProtection(block: FileSystemProtectionDescription.Builder.() -> Unit) {
            this.fileSystemProtection = FileSystemProtectionDescription.invoke(block)
        }

        /**
         * Replaces sizeInBytes as a whole, so members set earlier on a previous FileSystemSize are
         * lost.
         */
        fun sizeInBytes(block: FileSystemSize.Builder.() -> Unit) {
            this.sizeInBytes = FileSystemSize.invoke(block)
        }

        /**
         * Fills each required member that is still null with a placeholder so build() does not
         * throw. The placeholders are the epoch instant, empty strings, SdkUnknown("no value
         * provided") for the enums, and an empty list. Optional members and numberOfMountTargets
         * stay as they are. Callers cannot tell a placeholder from a real value afterwards, so an
         * empty fileSystemId here only means it was absent.
         */
        internal fun correctErrors(): Builder {
            // Epoch second 0 stands in for a missing creation time.
            if (creationTime == null) creationTime = aws.smithy.kotlin.runtime.time.Instant.fromEpochSeconds(0)
            if (creationToken == null) creationToken = ""
            if (fileSystemId == null) fileSystemId = ""
            if (lifeCycleState == null) lifeCycleState = aws.sdk.kotlin.services.efs.model.LifeCycleState.SdkUnknown("no value provided")
            if (ownerId == null) ownerId = ""
            if (performanceMode == null) performanceMode = aws.sdk.kotlin.services.efs.model.PerformanceMode.SdkUnknown("no value provided")
            // An empty list satisfies the non-null tags requirement without inventing any tags.
            if (tags == null) tags = emptyList()
            return this
        }
    }
}
