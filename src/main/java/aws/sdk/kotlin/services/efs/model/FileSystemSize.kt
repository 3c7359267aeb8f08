package aws.sdk.kotlin.services.efs.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

/**
 * The metered size of a file system's data and the time it was measured.
 */
public class FileSystemSize private constructor(builder: Builder) {
    public val timestamp: Instant? = builder.timestamp
    /**
     * All sizes are Long and each may be null independently. Nothing here checks that valueInIa
     * and valueInStandard add up to value.
     */
    public val value: Long? = builder.value
    public val valueInIa: Long? = builder.valueInIa
    public val valueInStandard: Long? = builder.valueInStandard

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): FileSystemSize = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder @PublishedApi internal constructor() {
        public var timestamp: Instant? = null
        public var value: Long? = null
        public var valueInIa: Long? = null
        public var valueInStandard: Long? = null

        @PublishedApi
        internal fun build(): FileSystemSize = FileSystemSize(this)

        /**
         * All four fields are optional, so nothing is filled in and build cannot throw.
         */
        internal fun correctErrors(): Builder = apply {
        }
    }
}
