/*
 * Sealed set of the three protection states, each an object holding its upper-case wire text, with
 * SdkUnknown keeping any other text. fromValue maps text to a case, and values() lists the known
 * cases.
 */
package aws.sdk.kotlin.services.efs.model

public sealed class ReplicationOverwriteProtection {
    public abstract val value: String

    public object Enabled : ReplicationOverwriteProtection() {
        override val value: String = "ENABLED"
    }

    public object Disabled : ReplicationOverwriteProtection() {
        override val value: String = "DISABLED"
    }

    public object Replicating : ReplicationOverwriteProtection() {
        override val value: String = "REPLICATING"
    }

    public data class SdkUnknown(override val value: String) : ReplicationOverwriteProtection()

    public companion object {
        /**
         * Exact match: "ENABLED" gives Enabled, but "enabled" gives SdkUnknown("enabled").
         */
        public fun fromValue(value: String): ReplicationOverwriteProtection = when (value) {
            "ENABLED" -> Enabled
            "DISABLED" -> Disabled
            "REPLICATING" -> Replicating
            else -> SdkUnknown(value)
        }

        public fun values(): List<ReplicationOverwriteProtection> = values

        /**
         * Built on first use and reused afterwards; SdkUnknown is left out because its text is
         * open.
         */
        private val values: List<ReplicationOverwriteProtection> by lazy {
            listOf(
                Enabled,
                Disabled,
                Replicating,
            )
        }
    }
}
