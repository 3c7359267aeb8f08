/*
 * Builds the DescribeFileSystems request as a GET to a fixed path with no body. Each non-null
 * input is carried as a query parameter.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.DescribeFileSystemsRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.net.parameters
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class DescribeFileSystemsOperationSerializer : HttpSerialize<DescribeFileSystemsRequest> {
    override suspend fun serialize(context: ExecutionContext, input: DescribeFileSystemsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET
        builder.url {
            path = "/2015-02-01/file-systems"
            // Null inputs are left out of the query string.
            parameters {
                input.creationToken?.let { append("CreationToken", it) }
                input.fileSystemId?.let { append("FileSystemId", it) }
                input.marker?.let { append("Marker", it) }
                // MaxItems is sent as its decimal text, so 25 becomes MaxItems=25; a null value
                // omits the parameter.
                input.maxItems?.let { append("MaxItems", it.toString()) }
            }
        }
        return builder
    }
}
