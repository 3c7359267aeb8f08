/*
 * Builds the HTTP request for tagging a file system: a POST to /2015-02-01/create-tags/<ID>, with
 * the ID label-encoded, and a JSON body produced by serializeCreateTagsOperationBody.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.CreateTagsRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class CreateTagsOperationSerializer : HttpSerialize<CreateTagsRequest> {
    override suspend fun serialize(context: ExecutionContext, input: CreateTagsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // For ID fs-1 this gives /2015-02-01/create-tags/fs-1.
            path = listOf("2015-02-01", "create-tags", input.fileSystemId.toString().encodeLabel()).joinToString("/", prefix = "/")
        }
        val payload = serializeCreateTagsOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        if (builder.body !is HttpBody.Empty) {
            // A Content-Type set earlier on the builder is kept; otherwise the JSON type is added.
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}
