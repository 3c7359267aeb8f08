/*
 * Builds the HTTP request for creating a replication configuration: a POST whose path embeds the
 * source file system ID and whose JSON body carries only the destination list. The class sets the
 * method, path and headers. It hands the request to the private body function, which writes the
 * fields against a struct descriptor and returns the bytes.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.CreateReplicationConfigurationRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal class CreateReplicationConfigurationOperationSerializer : HttpSerialize<CreateReplicationConfigurationRequest> {
    override suspend fun serialize(context: ExecutionContext, input: CreateReplicationConfigurationRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // The ID is label-encoded so characters such as '/' cannot add path segments; for ID
            // fs-1 the path is /2015-02-01/file-systems/fs-1/replication-configuration.
            path = listOf("2015-02-01", "file-systems", input.sourceFileSystemId.toString().encodeLabel(), "replication-configuration").joinToString("/", prefix = "/")
        }
        val payload = serializeCreateReplicationConfigurationOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        if (builder.body !is HttpBody.Empty) {
            // setMissing leaves any Content-Type already placed on the builder untouched.
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}

private fun serializeCreateReplicationConfigurationOperationBody(context: ExecutionContext, input: CreateReplicationConfigurationRequest): ByteArray {
    val serializer = JsonSerializer()
    val DESTINATIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Destinations"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DESTINATIONS_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null destination list omits the field, so the body is just {}; an empty list writes
        // "Destinations":[].
        if (input.destinations != null) {
            listField(DESTINATIONS_DESCRIPTOR) {
                for (el0 in input.destinations) {
                    // Each destination is written in list order through its own document
                    // serializer.
                    serializeSdkSerializable(asSdkSerializable(el0, ::serializeDestinationToCreateDocument))
                }
            }
        }
    }
    return serializer.toByteArray()
}
