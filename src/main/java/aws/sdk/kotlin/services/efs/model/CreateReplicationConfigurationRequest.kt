/*
 * Holds a source file system ID and a list of DestinationToCreate entries. Both are optional and
 * build does not check them.
 */
package aws.sdk.kotlin.services.efs.model

import aws.smithy.kotlin.runtime.SdkDsl

public class CreateReplicationConfigurationRequest private constructor(builder: Builder) {
    public val sourceFileSystemId: String? = builder.sourceFileSystemId
    /**
     * Both null and an empty list are accepted, and build does not tell them apart.
     */
    public val destinations: List<DestinationToCreate>? = builder.destinations

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): CreateReplicationConfigurationRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder @PublishedApi internal constructor() {
        public var sourceFileSystemId: String? = null
        public var destinations: List<DestinationToCreate>? = null

        @PublishedApi
        internal fun build(): CreateReplicationConfigurationRequest = CreateReplicationConfigurationRequest(this)

        /**
         * No defaults are applied.
         */
        internal fun correctErrors(): Builder = this
    }
}
