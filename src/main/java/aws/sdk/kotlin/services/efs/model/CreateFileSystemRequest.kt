/*
 * Holds the input for creating a file system. All nine properties are optional and are set into
 * read-only fields when the object is built. build validates none of them, so a request with every
 * property null still builds.
 */
package aws.sdk.kotlin.services.efs.model

import aws.smithy.kotlin.runtime.SdkDsl

public class CreateFileSystemRequest private constructor(builder: Builder) {
    public val availabilityZoneName: String? = builder.availabilityZoneName
    public val backup: Boolean? = builder.backup
    public val creationToken: String? = builder.creationToken
    public val encrypted: Boolean? = builder.encrypted
    public val kmsKeyId: String? = builder.kmsKeyId
    public val performanceMode: PerformanceMode? = builder.performanceMode
    /**
     * This is a nullable Double with no range check. For example, 0.0 or a negative value builds
     * as readily as a positive one.
     */
    public val provisionedThroughputInMibps: Double? = builder.provisionedThroughputInMibps
    public val tags: List<Tag>? = builder.tags
    public val throughputMode: ThroughputMode? = builder.throughputMode

    public companion object {
        /**
         * The example program uses this with only creationToken and tags set, leaving the other
         * seven properties null.
         */
        public inline operator fun invoke(block: Builder.() -> Unit): CreateFileSystemRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder @PublishedApi internal constructor() {
        public var availabilityZoneName: String? = null
        public var backup: Boolean? = null
        public var creationToken: String? = null
        public var encrypted: Boolean? = null
        public var kmsKeyId: String? = null
        public var performanceMode: PerformanceMode? = null
        public var provisionedThroughputInMibps: Double? = null
        public var tags: List<Tag>? = null
        public var throughputMode: ThroughputMode? = null

        @PublishedApi
        internal fun build(): CreateFileSystemRequest = CreateFileSystemRequest(this)

        /**
         * Returns this unchanged, since nothing is required.
         */
        internal fun correctErrors(): Builder = this
    }
}
