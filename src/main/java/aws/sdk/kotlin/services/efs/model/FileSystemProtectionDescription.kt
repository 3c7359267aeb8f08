package aws.sdk.kotlin.services.efs.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * A file system's replication overwrite protection.
 */
public class FileSystemProtectionDescription private constructor(builder: Builder) {
    /**
     * Null when unset. ReplicationOverwriteProtection.fromValue maps unrecognised strings to
     * SdkUnknown instead of failing.
     */
    public val replicationOverwriteProtection: ReplicationOverwriteProtection? = builder.replicationOverwriteProtection

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): FileSystemProtectionDescription = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder @PublishedApi internal constructor() {
        public var replicationOverwriteProtection: ReplicationOverwriteProtection? = null

        @PublishedApi
        internal fun build(): FileSystemProtectionDescription = FileSystemProtectionDescription(this)

        /**
         * Nothing is required, so no placeholders are needed.
         */
        internal fun correctErrors(): Builder = apply {
        }
    }
}
