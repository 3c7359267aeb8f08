/*
 * Builds the DescribeAccessPoints request as a GET to a fixed path with no body. Each non-null
 * input is carried as a query parameter.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.DescribeAccessPointsRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.net.parameters
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class DescribeAccessPointsOperationSerializer : HttpSerialize<DescribeAccessPointsRequest> {
    override suspend fun serialize(context: ExecutionContext, input: DescribeAccessPointsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET
        builder.url {
            path = "/2015-02-01/access-points"
            // Null inputs are left out of the query string.
            parameters {
                input.accessPointId?.let { append("AccessPointId", it) }
                input.fileSystemId?.let { append("FileSystemId", it) }
                // The integer is sent as its decimal text, so 10 becomes MaxResults=10; null omits
                // the parameter.
                input.maxResults?.let { append("MaxResults", it.toString()) }
                input.nextToken?.let { append("NextToken", it) }
            }
        }
        return builder
    }
}
