/*
 * Builds the DescribeReplicationConfigurations request as a GET to a fixed path with no body. Each
 * non-null input is carried as a query parameter.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.DescribeReplicationConfigurationsRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.net.parameters
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class DescribeReplicationConfigurationsOperationSerializer : HttpSerialize<DescribeReplicationConfigurationsRequest> {
    override suspend fun serialize(context: ExecutionContext, input: DescribeReplicationConfigurationsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET
        builder.url {
            path = "/2015-02-01/file-systems/replication-configurations"
            // Null inputs are left out of the query string.
            parameters {
                input.fileSystemId?.let { append("FileSystemId", it) }
                // The integer is sent as its decimal text, so 5 becomes MaxResults=5; null leaves
                // the parameter out.
                input.maxResults?.let { append("MaxResults", it.toString()) }
                input.nextToken?.let { append("NextToken", it) }
            }
        }
        return builder
    }
}
