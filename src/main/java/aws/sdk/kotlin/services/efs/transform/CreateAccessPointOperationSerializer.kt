/*
 * Builds the HTTP request for creating an access point: a POST to a fixed access-points path, with
 * a JSON body produced by serializeCreateAccessPointOperationBody.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.CreateAccessPointRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class CreateAccessPointOperationSerializer : HttpSerialize<CreateAccessPointRequest> {
    override suspend fun serialize(context: ExecutionContext, input: CreateAccessPointRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/2015-02-01/access-points"
        }
        // The body is serialized into a byte array right here, so any fallback client token is
        // generated while the request is being built.
        builder.body = ByteArrayContent(serializeCreateAccessPointOperationBody(context, input))

        if (builder.body !is HttpBody.Empty) {
            // setMissing adds the JSON content type only when the builder does not already carry a
            // Content-Type header.
            builder.headers.setMissing("Content-Type", "application/json")
        }

        return builder
    }
}
