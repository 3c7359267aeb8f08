/*
 * Builds the HTTP request for setting a file system's lifecycle configuration. It is a PUT whose
 * path embeds the file system id, with a body produced by the body serializer. A JSON Content-Type
 * is added for a non-empty body.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.PutLifecycleConfigurationRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class PutLifecycleConfigurationOperationSerializer : HttpSerialize<PutLifecycleConfigurationRequest> {
    override suspend fun serialize(context: ExecutionContext, input: PutLifecycleConfigurationRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.PUT
        builder.url {
            // encodeLabel escapes the id so characters such as '/' stay inside this single path
            // segment.
            path = "/2015-02-01/file-systems/${"${input.fileSystemId}".encodeLabel()}/lifecycle-configuration"
        }
        val payload = serializePutLifecycleConfigurationOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        if (builder.body !is HttpBody.Empty) {
            // setMissing leaves any Content-Type already on the builder unchanged.
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}
