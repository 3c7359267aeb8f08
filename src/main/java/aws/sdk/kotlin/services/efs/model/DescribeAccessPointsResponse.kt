/*
 * Holds a list of AccessPointDescription entries together with a nextToken string. Both are
 * nullable.
 */
package aws.sdk.kotlin.services.efs.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DescribeAccessPointsResponse private constructor(builder: Builder) {
    public val accessPoints: List<AccessPointDescription>? = builder.accessPoints
    /**
     * Kept as an opaque string; nothing here parses or checks it.
     */
    public val nextToken: String? = builder.nextToken

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): DescribeAccessPointsResponse = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder @PublishedApi internal constructor() {
        public var accessPoints: List<AccessPointDescription>? = null
        public var nextToken: String? = null

        @PublishedApi
        internal fun build(): DescribeAccessPointsResponse = DescribeAccessPointsResponse(this)

        internal fun correctErrors(): Builder = this
    }
}
