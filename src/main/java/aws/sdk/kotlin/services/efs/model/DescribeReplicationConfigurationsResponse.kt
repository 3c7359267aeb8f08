/*
 * Wraps one page of replication configuration descriptions and the token that continues the
 * listing, as an immutable value. The private constructor reads both fields from a Builder, which
 * the companion invoke or copy fills. equals and hashCode both combine the token and the list, so
 * they stay consistent with each other.
 */
package aws.sdk.kotlin.services.efs.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DescribeReplicationConfigurationsResponse private constructor(builder: Builder) {
    public val nextToken: String? = builder.nextToken
    public val replications: List<ReplicationConfigurationDescription>? = builder.replications

    override fun toString(): String = buildString {
        append("DescribeReplicationConfigurationsResponse(")
        append("nextToken=$nextToken,")
        append("replications=$replications")
        append(")")
    }

    override fun hashCode(): Int {
        var result = nextToken?.hashCode() ?: 0
        // The combination is order-dependent: for example, a token hashing to 1 and a null list
        // give 31*1+0=31.
        result = 31 * result + (replications?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only an instance of exactly this class can pass, so the cast that follows is always
        // valid.
        if (other == null || this::class != other::class) return false

        other as DescribeReplicationConfigurationsResponse

        if (nextToken != other.nextToken) return false
        // Two null lists are equal, but a null list never equals an empty list.
        if (replications != other.replications) return false

        return true
    }

    /**
     * Rebuilds from a Builder seeded with this instance. The list object is shared with the result
     * rather than duplicated.
     */
    public inline fun copy(block: DescribeReplicationConfigurationsResponse.Builder.() -> Unit = {}): DescribeReplicationConfigurationsResponse = Builder(this).apply(block).build()

    public companion object {
        @Suppress("FunctionName")
        public operator fun invoke(block: DescribeReplicationConfigurationsResponse.Builder.() -> Unit): DescribeReplicationConfigurationsResponse = DescribeReplicationConfigurationsResponse.Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var nextToken: String? = null
        public var replications: List<ReplicationConfigurationDescription>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: DescribeReplicationConfigurationsResponse) : this() {
            this.nextToken = x.nextToken
            this.replications = x.replications
        }

        @PublishedApi
        internal fun build(): DescribeReplicationConfigurationsResponse = DescribeReplicationConfigurationsResponse(this)

        /**
         * Returns this builder as-is; it makes no corrections to any field.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
