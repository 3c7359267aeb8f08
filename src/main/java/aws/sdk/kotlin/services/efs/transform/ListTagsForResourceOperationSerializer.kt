/*
 * Builds the HTTP GET request that lists a resource's tags. The path is made from fixed segments
 * plus the encoded resource id, and the optional paging values become query parameters.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.ListTagsForResourceRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel
import aws.smithy.kotlin.runtime.net.parameters
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class ListTagsForResourceOperationSerializer : HttpSerialize<ListTagsForResourceRequest> {
    override suspend fun serialize(context: ExecutionContext, input: ListTagsForResourceRequest): HttpRequestBuilder {
        return HttpRequestBuilder().apply {
            method = HttpMethod.GET
            url {
                val segments = mutableListOf<String>()
                segments.add("2015-02-01")
                segments.add("resource-tags")
                // The id is label-encoded so it fills exactly one path segment.
                segments.add(input.resourceId.toString().encodeLabel())
                // For a resourceId of "fs-1", this gives "/2015-02-01/resource-tags/fs-1".
                path = segments.joinToString(separator = "/", prefix = "/")
                parameters {
                    // Each query parameter is appended only when its value is non-null, so an
                    // unset limit or token leaves no key in the query string.
                    input.maxResults?.let{ append("MaxResults", it.toString()) }
                    input.nextToken?.let{ append("NextToken", it) }
                }
            }
        }
    }
}
