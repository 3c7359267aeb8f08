/*
 * Maps throughput-mode strings to typed singletons, and back through value. SdkUnknown keeps any
 * other string, so a new value from the service parses without error.
 */
package aws.sdk.kotlin.services.efs.model

public sealed class ThroughputMode {
    public abstract val value: String

    public object Bursting : ThroughputMode() {
        override val value: String = "bursting"
    }

    public object Provisioned : ThroughputMode() {
        override val value: String = "provisioned"
    }

    public object Elastic : ThroughputMode() {
        override val value: String = "elastic"
    }

    public data class SdkUnknown(override val value: String) : ThroughputMode()

    public companion object {
        /**
         * Matching is exact and case-sensitive: "bursting" gives Bursting, but "Bursting" gives
         * SdkUnknown("Bursting").
         */
        public fun fromValue(value: String): ThroughputMode = when (value) {
            "bursting" -> Bursting
            "provisioned" -> Provisioned
            "elastic" -> Elastic
            else -> SdkUnknown(value)
        }

        public fun values(): List<ThroughputMode> = values

        /**
         * Computed once, on first use, and limited to the three known modes.
         */
        private val values: List<ThroughputMode> by lazy {
            listOf(
                Bursting,
                Provisioned,
                Elastic,
            )
        }
    }
}
