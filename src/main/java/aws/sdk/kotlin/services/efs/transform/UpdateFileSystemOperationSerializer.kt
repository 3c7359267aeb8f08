/*
 * Turns an UpdateFileSystemRequest into a PUT request: the file system id goes into the URL path
 * and the two throughput settings go into a JSON body. serialize sets the method and path, then
 * calls serializeUpdateFileSystemOperationBody. The returned bytes become the request body before
 * the JSON content type is added.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.UpdateFileSystemRequest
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
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal class UpdateFileSystemOperationSerializer : HttpSerialize<UpdateFileSystemRequest> {
    override suspend fun serialize(context: ExecutionContext, input: UpdateFileSystemRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.PUT
        builder.url {
            // The id is label-encoded so it stays one path segment.
            path = "/2015-02-01/file-systems/${input.fileSystemId.toString().encodeLabel()}"
        }
        // fileSystemId travels only in the path, because the body descriptor lists just the two
        // throughput members.
        builder.body = ByteArrayContent(serializeUpdateFileSystemOperationBody(context, input))
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}

private fun serializeUpdateFileSystemOperationBody(context: ExecutionContext, input: UpdateFileSystemRequest): ByteArray {
    val serializer = JsonSerializer()
    // The JSON keys written are these serial names, not the Kotlin property names, so the two must
    // be kept in step whenever either one changes.
    val PROVISIONEDTHROUGHPUTINMIBPS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Double, JsonSerialName("ProvisionedThroughputInMibps"))
    val THROUGHPUTMODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("ThroughputMode"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(PROVISIONEDTHROUGHPUTINMIBPS_DESCRIPTOR)
        field(THROUGHPUTMODE_DESCRIPTOR)
    }
    // Null members are left out; the enum is written as its wire string.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // For example, provisionedThroughputInMibps = 256.0 with throughputMode null writes only
        // the ProvisionedThroughputInMibps key, carrying 256.0.
        input.provisionedThroughputInMibps?.let { field(PROVISIONEDTHROUGHPUTINMIBPS_DESCRIPTOR, it) }
        input.throughputMode?.let { field(THROUGHPUTMODE_DESCRIPTOR, it.value) }
    }
    // toByteArray runs after serializeStruct has closed the object, so the bytes hold the complete
    // struct.
    return serializer.toByteArray()
}
