/*
 * Builds the HTTP request for a CreateMountTarget call: a POST to one fixed mount-targets path,
 * with the body produced by serializeCreateMountTargetOperationBody and a JSON content type.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.CreateMountTargetRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class CreateMountTargetOperationSerializer : HttpSerialize<CreateMountTargetRequest> {
    override suspend fun serialize(context: ExecutionContext, input: CreateMountTargetRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
            builder.method = HttpMethod.POST
        builder.url {
            path = "/2015-02-01/mount-targets"
        }
        // All request fields travel in the body, so the URL stays the same for every input.
        builder.body = ByteArrayContent(serializeCreateMountTargetOperationBody(context, input))

        // setMissing adds the JSON type only when no Content-Type header is already set.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }

        return builder
    }
}
