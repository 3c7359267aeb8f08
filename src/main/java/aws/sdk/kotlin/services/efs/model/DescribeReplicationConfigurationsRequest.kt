/*
 * Carries the optional file system id, page size and continuation token for one
 * replication-configuration listing, as an immutable value. Values are set on a Builder, reached
 * through the companion invoke or copy, and frozen by build. hashCode and equals cover all three
 * fields in the same order that toString prints them.
 */
package aws.sdk.kotlin.services.efs.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DescribeReplicationConfigurationsRequest private constructor(builder: Builder) {
    public val fileSystemId: String? = builder.fileSystemId
    public val maxResults: Int? = builder.maxResults
    public val nextToken: String? = builder.nextToken

    override fun toString(): String = buildString {
        append("DescribeReplicationConfigurationsRequest(")
        append("fileSystemId=$fileSystemId,")
        append("maxResults=$maxResults,")
        append("nextToken=$nextToken")
        append(")")
    }

    override fun hashCode(): Int {
        var result = fileSystemId?.hashCode() ?: 0
        // maxResults adds its own Int value rather than a hash, with null counting as 0. For
        // example, fileSystemId null, maxResults 5 and nextToken null give 0, then 31*0+5=5, then
        // 31*5+0=155.
        result = 31 * result + (maxResults ?: 0)
        result = 31 * result + (nextToken?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, so the cast below cannot fail.
        if (other == null || this::class != other::class) return false

        other as DescribeReplicationConfigurationsRequest

        if (fileSystemId != other.fileSystemId) return false
        // Int? equality treats null and a set number as different, so a null page size never
        // equals 0.
        if (maxResults != other.maxResults) return false
        if (nextToken != other.nextToken) return false

        return true
    }

    /**
     * The default empty block yields an equal but separate request instance.
     */
    public inline fun copy(block: DescribeReplicationConfigurationsRequest.Builder.() -> Unit = {}): DescribeReplicationConfigurationsRequest = Builder(this).apply(block).build()

    public companion object {
        @Suppress("FunctionName")
        public operator fun invoke(block: DescribeReplicationConfigurationsRequest.Builder.() -> Unit): DescribeReplicationConfigurationsRequest = DescribeReplicationConfigurationsRequest.Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var fileSystemId: String? = null
        public var maxResults: Int? = null
        public var nextToken: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: DescribeReplicationConfigurationsRequest) : this() {
            this.fileSystemId = x.fileSystemId
            this.maxResults = x.maxResults
            this.nextToken = x.nextToken
        }

        @PublishedApi
        internal fun build(): DescribeReplicationConfigurationsRequest = DescribeReplicationConfigurationsRequest(this)

        /**
         * Hands back the same builder untouched; nothing is validated or filled in.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
