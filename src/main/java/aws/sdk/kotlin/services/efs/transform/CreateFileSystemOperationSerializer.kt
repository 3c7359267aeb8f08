package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.CreateFileSystemRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class CreateFileSystemOperationSerializer : HttpSerialize<CreateFileSystemRequest> {
    override suspend fun serialize(context: ExecutionContext, input: CreateFileSystemRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/2015-02-01/file-systems"
        }
        // The body is always wrapped as bytes, so the header check below sees a non-empty body
        // whenever the serializer returns content.
        builder.body = ByteArrayContent(serializeCreateFileSystemOperationBody(context, input))

        if (builder.body !is HttpBody.Empty) {
            // setMissing keeps any Content-Type already on the builder, so JSON is only the
            // default.
            builder.headers.setMissing("Content-Type", "application/json")
        }

        return builder
    }
}
