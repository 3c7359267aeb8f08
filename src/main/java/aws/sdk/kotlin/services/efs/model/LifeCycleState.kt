/*
 * Represents a lifecycle state as six singleton cases, each holding its lowercase string in value,
 * plus SdkUnknown for any other string. fromValue picks a case by exact string match, and values
 * returns the six known cases in declaration order. Code that reads and writes these states should
 * use value, because toString returns the case name.
 */
package aws.sdk.kotlin.services.efs.model

public sealed class LifeCycleState {
    public abstract val value: String

    public object Available : LifeCycleState() {
        override val value: String = "available"
        /**
         * toString gives the Kotlin case name, while value holds the lowercase string that
         * fromValue expects back.
         */
        override fun toString(): String = "Available"
    }

    public object Creating : LifeCycleState() {
        override val value: String = "creating"
        override fun toString(): String = "Creating"
    }

    public object Deleted : LifeCycleState() {
        override val value: String = "deleted"
        override fun toString(): String = "Deleted"
    }

    public object Deleting : LifeCycleState() {
        override val value: String = "deleting"
        override fun toString(): String = "Deleting"
    }

    public object Error : LifeCycleState() {
        override val value: String = "error"
        override fun toString(): String = "Error"
    }

    public object Updating : LifeCycleState() {
        override val value: String = "updating"
        override fun toString(): String = "Updating"
    }

    /**
     * Keeps the raw string so it can be passed on unchanged. fromValue("Available") lands here
     * because matching is case-sensitive and only "available" maps to Available.
     */
    public data class SdkUnknown(override val value: String) : LifeCycleState() {
        override fun toString(): String = "SdkUnknown($value)"
    }

    public companion object {
        public fun fromValue(value: String): LifeCycleState = when (value) {
            "available" -> Available
            "creating" -> Creating
            "deleted" -> Deleted
            "deleting" -> Deleting
            "error" -> Error
            "updating" -> Updating
            else -> SdkUnknown(value)
        }

        public fun values(): List<LifeCycleState> = values

        /**
         * Created lazily once and then reused. The order follows the declarations, and SdkUnknown
         * is left out.
         */
        private val values: List<LifeCycleState> by lazy {
            listOf(
                Available,
                Creating,
                Deleted,
                Deleting,
                Error,
                Updating,
            )
        }
    }
}
