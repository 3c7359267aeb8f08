/*
 * Types the single known rule for moving data back to primary storage, AFTER_1_ACCESS. fromValue
 * turns any other string into SdkUnknown, and values() holds only After1Access.
 */
package aws.sdk.kotlin.services.efs.model

public sealed class TransitionToPrimaryStorageClassRules {
    public abstract val value: String

    public object After1Access : TransitionToPrimaryStorageClassRules() {
        override val value: String = "AFTER_1_ACCESS"
    }

    public data class SdkUnknown(override val value: String) : TransitionToPrimaryStorageClassRules()

    public companion object {
        /**
         * Matching is exact, so "after_1_access" yields SdkUnknown.
         */
        public fun fromValue(value: String): TransitionToPrimaryStorageClassRules = when (value) {
            "AFTER_1_ACCESS" -> After1Access
            else -> SdkUnknown(value)
        }

        public fun values(): List<TransitionToPrimaryStorageClassRules> = values

        private val values: List<TransitionToPrimaryStorageClassRules> by lazy {
            listOf(
                After1Access,
            )
        }
    }
}
