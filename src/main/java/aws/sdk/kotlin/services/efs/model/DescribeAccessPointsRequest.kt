/*
 * Holds the query input for access points, with filter fields accessPointId and fileSystemId and
 * with maxResults and nextToken carried alongside. All four are optional, and build does not
 * require any filter to be set.
 */
package aws.sdk.kotlin.services.efs.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DescribeAccessPointsRequest private constructor(builder: Builder) {
    public val accessPointId: String? = builder.accessPointId
    public val fileSystemId: String? = builder.fileSystemId
    /**
     * There is no range check, so zero or a negative count builds like any other Int.
     */
    public val maxResults: Int? = builder.maxResults
    public val nextToken: String? = builder.nextToken

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): DescribeAccessPointsRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder @PublishedApi internal constructor() {
        public var accessPointId: String? = null
        public var fileSystemId: String? = null
        public var maxResults: Int? = null
        public var nextToken: String? = null

        @PublishedApi
        internal fun build(): DescribeAccessPointsRequest = DescribeAccessPointsRequest(this)

        internal fun correctErrors(): Builder = this
    }
}
