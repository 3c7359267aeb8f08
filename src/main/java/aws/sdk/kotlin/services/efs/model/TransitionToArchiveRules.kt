/*
 * Maps the archive-transition strings used on the wire to typed singletons, one for each fixed day
 * count from 1 to 365. fromValue converts incoming strings, value gives the string back for
 * sending, and values() lists the known choices. Any string outside the nine known ones becomes
 * SdkUnknown instead of failing, so parsing never throws here.
 */
package aws.sdk.kotlin.services.efs.model

public sealed class TransitionToArchiveRules {
    public abstract val value: String

    public object After1Day : TransitionToArchiveRules() {
        override val value: String = "AFTER_1_DAY"
    }

    public object After7Days : TransitionToArchiveRules() {
        override val value: String = "AFTER_7_DAYS"
    }

    public object After14Days : TransitionToArchiveRules() {
        override val value: String = "AFTER_14_DAYS"
    }

    public object After30Days : TransitionToArchiveRules() {
        override val value: String = "AFTER_30_DAYS"
    }

    public object After60Days : TransitionToArchiveRules() {
        override val value: String = "AFTER_60_DAYS"
    }

    public object After90Days : TransitionToArchiveRules() {
        override val value: String = "AFTER_90_DAYS"
    }

    public object After180Days : TransitionToArchiveRules() {
        override val value: String = "AFTER_180_DAYS"
    }

    public object After270Days : TransitionToArchiveRules() {
        override val value: String = "AFTER_270_DAYS"
    }

    public object After365Days : TransitionToArchiveRules() {
        override val value: String = "AFTER_365_DAYS"
    }

    /**
     * A data class, so two SdkUnknown instances with the same text compare equal; the raw text is
     * kept so it can be sent back unchanged.
     */
    public data class SdkUnknown(override val value: String) : TransitionToArchiveRules()

    public companion object {
        /**
         * Exact, case-sensitive match: "AFTER_7_DAYS" gives After7Days, while "after_7_days" or
         * "AFTER_2_DAYS" gives SdkUnknown holding that string.
         */
        public fun fromValue(value: String): TransitionToArchiveRules = when (value) {
            "AFTER_1_DAY" -> After1Day
            "AFTER_7_DAYS" -> After7Days
            "AFTER_14_DAYS" -> After14Days
            "AFTER_30_DAYS" -> After30Days
            "AFTER_60_DAYS" -> After60Days
            "AFTER_90_DAYS" -> After90Days
            "AFTER_180_DAYS" -> After180Days
            "AFTER_270_DAYS" -> After270Days
            "AFTER_365_DAYS" -> After365Days
            else -> SdkUnknown(value)
        }

        public fun values(): List<TransitionToArchiveRules> = values

        /**
         * Built on first use, in ascending day order; SdkUnknown is never included.
         */
        private val values: List<TransitionToArchiveRules> by lazy {
            listOf(
                After1Day,
                After7Days,
                After14Days,
                After30Days,
                After60Days,
                After90Days,
                After180Days,
                After270Days,
                After365Days,
            )
        }
    }
}
