/*
 * Closed set of performance modes with an open fallback: each of the two named objects carries its
 * wire text, and fromValue maps text back to a case.
 */
package aws.sdk.kotlin.services.efs.model

public sealed class PerformanceMode {
    public abstract val value: String

    public object GeneralPurpose : PerformanceMode() {
        override val value: String = "generalPurpose"
    }

    public object MaxIo : PerformanceMode() {
        override val value: String = "maxIO"
    }

    public data class SdkUnknown(override val value: String) : PerformanceMode()

    public companion object {
        /**
         * The match is exact and case-sensitive: "maxIO" gives MaxIo, while "maxio" gives
         * SdkUnknown("maxio").
         */
        public fun fromValue(value: String): PerformanceMode = when (value) {
            "generalPurpose" -> GeneralPurpose
            "maxIO" -> MaxIo
            else -> SdkUnknown(value)
        }

        /**
         * Lists only the two named modes and never includes SdkUnknown.
         */
        public fun values(): List<PerformanceMode> = values

        private val values: List<PerformanceMode> by lazy {
            listOf(
                GeneralPurpose,
                MaxIo,
            )
        }
    }
}
