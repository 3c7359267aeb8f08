/*
 * Builds the GET request for DescribeTags. The file system id goes into the URL path, and paging
 * options go into the query string.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.DescribeTagsRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel
import aws.smithy.kotlin.runtime.net.parameters
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class DescribeTagsOperationSerializer : HttpSerialize<DescribeTagsRequest> {
    override suspend fun serialize(context: ExecutionContext, input: DescribeTagsRequest) =
        HttpRequestBuilder().apply {
            method = HttpMethod.GET
            url {
                // With fileSystemId "fs-1", the label-encoded segments join into
                // "/2015-02-01/tags/fs-1".
                path = listOf(
                    "2015-02-01",
                    "tags",
                    "${input.fileSystemId}".encodeLabel(),
                ).joinToString(separator = "/", prefix = "/")
                // Marker and MaxItems are appended only when they are non-null, so an empty
                // request sends no query string.
                parameters {
                    input.marker?.let { append("Marker", it) }
                    input.maxItems?.let { append("MaxItems", it.toString()) }
                }
            }
        }
}
