/*
 * Carries an update request's three inputs: the file system id, a throughput mode and a
 * provisioned throughput figure in MiB/s. All three are nullable and are copied from the builder
 * as they are, so build never throws.
 */
package aws.sdk.kotlin.services.efs.model

import aws.smithy.kotlin.runtime.SdkDsl

public class UpdateFileSystemRequest private constructor(builder: Builder) {
    public val fileSystemId: String? = builder.fileSystemId
    public val provisionedThroughputInMibps: Double? = builder.provisionedThroughputInMibps
    public val throughputMode: ThroughputMode? = builder.throughputMode

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): UpdateFileSystemRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder @PublishedApi internal constructor() {
        public var fileSystemId: String? = null
        public var provisionedThroughputInMibps: Double? = null
        public var throughputMode: ThroughputMode? = null

        @PublishedApi
        internal fun build(): UpdateFileSystemRequest = UpdateFileSystemRequest(this)

        /**
         * Nothing is corrected here, since no field is required.
         */
        internal fun correctErrors(): Builder = this
    }
}
