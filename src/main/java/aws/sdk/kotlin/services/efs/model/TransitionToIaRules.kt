/*
 * Gives typed names to the nine day-count strings for the IA transition rule, from AFTER_1_DAY to
 * AFTER_365_DAYS. Incoming text goes through fromValue, and outgoing text is read from value.
 * Unrecognized strings are kept in SdkUnknown, so fromValue has no failure case and the text goes
 * back out unchanged.
 */
package aws.sdk.kotlin.services.efs.model

public sealed class TransitionToIaRules {
    public abstract val value: String

    public object After1Day : TransitionToIaRules() {
        override val value: String = "AFTER_1_DAY"
    }

    public object After7Days : TransitionToIaRules() {
        override val value: String = "AFTER_7_DAYS"
    }

    public object After14Days : TransitionToIaRules() {
        override val value: String = "AFTER_14_DAYS"
    }

    public object After30Days : TransitionToIaRules() {
        override val value: String = "AFTER_30_DAYS"
    }

    public object After60Days : TransitionToIaRules() {
        override val value: String = "AFTER_60_DAYS"
    }

    public object After90Days : TransitionToIaRules() {
        override val value: String = "AFTER_90_DAYS"
    }

    public object After180Days : TransitionToIaRules() {
        override val value: String = "AFTER_180_DAYS"
    }

    public object After270Days : TransitionToIaRules() {
        override val value: String = "AFTER_270_DAYS"
    }

    public object After365Days : TransitionToIaRules() {
        override val value: String = "AFTER_365_DAYS"
    }

    /**
     * Equality for SdkUnknown is by its text, as with any data class, while each known case is a
     * singleton object.
     */
    public data class SdkUnknown(override val value: String) : TransitionToIaRules()

    public companion object {
        /**
         * "AFTER_90_DAYS" returns After90Days, while "AFTER_90_DAY" or "AFTER_45_DAYS" returns
         * SdkUnknown with that same text.
         */
        public fun fromValue(value: String): TransitionToIaRules = when (value) {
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

        public fun values(): List<TransitionToIaRules> = values

        /**
         * Lazily built list of the nine known cases in ascending day order; SdkUnknown is not
         * included.
         */
        private val values: List<TransitionToIaRules> by lazy {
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
