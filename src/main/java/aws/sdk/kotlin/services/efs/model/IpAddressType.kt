/*
 * Models an address type as a closed set of three singleton cases, each holding its exact string
 * in value, plus SdkUnknown, which keeps any other string so conversion never fails. fromValue
 * matches strings exactly and is case-sensitive.
 */
package aws.sdk.kotlin.services.efs.model

public sealed class IpAddressType {
    public abstract val value: String

    public object DualStack : IpAddressType() {
        override val value: String = "DUAL_STACK"
        override fun toString(): String = "DualStack"
    }

    public object Ipv4Only : IpAddressType() {
        override val value: String = "IPV4_ONLY"
        override fun toString(): String = "Ipv4Only"
    }

    public object Ipv6Only : IpAddressType() {
        override val value: String = "IPV6_ONLY"
        override fun toString(): String = "Ipv6Only"
    }

    /**
     * Being a data class, two SdkUnknown values with the same string are equal.
     * fromValue("ipv4_only") ends up here because only the uppercase form matches.
     */
    public data class SdkUnknown(override val value: String) : IpAddressType() {
        override fun toString(): String = "SdkUnknown($value)"
    }

    public companion object {
        public fun fromValue(value: String): IpAddressType = when (value) {
            "DUAL_STACK" -> DualStack
            "IPV4_ONLY" -> Ipv4Only
            "IPV6_ONLY" -> Ipv6Only
            else -> SdkUnknown(value)
        }

        public fun values(): List<IpAddressType> = values

        /**
         * Built once on first use. It lists only the three known cases and never SdkUnknown.
         */
        private val values: List<IpAddressType> by lazy {
            listOf(
                DualStack,
                Ipv4Only,
                Ipv6Only,
            )
        }
    }
}
