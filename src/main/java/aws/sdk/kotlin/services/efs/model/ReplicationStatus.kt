/*
 * Sealed set of six replication states, each an object carrying its upper-case wire text, plus
 * SdkUnknown for any other text. fromValue turns text into a case, and values() returns the six
 * named cases in declaration order.
 */
package aws.sdk.kotlin.services.efs.model

public sealed class ReplicationStatus {
    public abstract val value: String

    public object Enabled : ReplicationStatus() {
        override val value: String = "ENABLED"
    }

    public object Enabling : ReplicationStatus() {
        override val value: String = "ENABLING"
    }

    public object Deleting : ReplicationStatus() {
        override val value: String = "DELETING"
    }

    public object Error : ReplicationStatus() {
        override val value: String = "ERROR"
    }

    public object Paused : ReplicationStatus() {
        override val value: String = "PAUSED"
    }

    public object Pausing : ReplicationStatus() {
        override val value: String = "PAUSING"
    }

    public data class SdkUnknown(override val value: String) : ReplicationStatus()

    public companion object {
        /**
         * Case-sensitive exact match: unmatched text becomes SdkUnknown holding that text, and two
         * SdkUnknown values with the same text are equal because it is a data class.
         */
        public fun fromValue(value: String): ReplicationStatus = when (value) {
            "ENABLED" -> Enabled
            "ENABLING" -> Enabling
            "DELETING" -> Deleting
            "ERROR" -> Error
            "PAUSED" -> Paused
            "PAUSING" -> Pausing
            else -> SdkUnknown(value)
        }

        public fun values(): List<ReplicationStatus> = values

        /**
         * Lazy, so the list is created on the first call and shared afterwards.
         */
        private val values: List<ReplicationStatus> by lazy {
            listOf(
                Enabled,
                Enabling,
                Deleting,
                Error,
                Paused,
                Pausing,
            )
        }
    }
}
