/*
 * Serializes a CreateFileSystemRequest into an HTTP POST to the file-systems path. The serializer
 * class sets the method and path, then passes the request to the private body function. That
 * function builds field descriptors on each call, registers them in an object descriptor, and
 * writes the properties into a JSON object. Null properties are left out, except CreationToken,
 * which falls back to a token from the execution context's idempotency token provider. Enum
 * properties are written through their value property, and tags through serializeTagDocument.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.CreateFileSystemRequest
import aws.smithy.kotlin.runtime.client.idempotencyTokenProvider
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal class CreateFileSystemOperationSerializer : HttpSerialize<CreateFileSystemRequest> {
    override suspend fun serialize(context: ExecutionContext, input: CreateFileSystemRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/2015-02-01/file-systems"
        }
        // The body function runs synchronously here, so a missing creation token is generated once
        // for each serialize call.
        builder.body = ByteArrayContent(serializeCreateFileSystemOperationBody(context, input))

        if (builder.body !is HttpBody.Empty) {
            // setMissing keeps any Content-Type header already on the builder instead of
            // overwriting it.
            builder.headers.setMissing("Content-Type", "application/json")
        }

        return builder
    }
}

private fun serializeCreateFileSystemOperationBody(context: ExecutionContext, input: CreateFileSystemRequest): ByteArray {
    val serializer = JsonSerializer()
    
    // Each descriptor's serial kind tells the JSON serializer how to write that value; the Boolean
    // and Double fields become JSON booleans and numbers.
    val AVAILABILITYZONENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("AvailabilityZoneName"))
    val BACKUP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("Backup"))
    val CREATIONTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("CreationToken"))
    val ENCRYPTED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("Encrypted"))
    val KMSKEYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("KmsKeyId"))
    val PERFORMANCEMODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("PerformanceMode"))
    val PROVISIONEDTHROUGHPUTINMIBPS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Double, JsonSerialName("ProvisionedThroughputInMibps"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Tags"))
    val THROUGHPUTMODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("ThroughputMode"))
        
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(AVAILABILITYZONENAME_DESCRIPTOR)
        field(BACKUP_DESCRIPTOR)
        field(CREATIONTOKEN_DESCRIPTOR)
        field(ENCRYPTED_DESCRIPTOR)
        field(KMSKEYID_DESCRIPTOR)
        field(PERFORMANCEMODE_DESCRIPTOR)
        field(PROVISIONEDTHROUGHPUTINMIBPS_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
        field(THROUGHPUTMODE_DESCRIPTOR)
    }

    // Fields are written in the order of the calls below, so CreationToken appears between Backup
    // and Encrypted in the output.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.availabilityZoneName?.let { field(AVAILABILITYZONENAME_DESCRIPTOR, it) }
        input.backup?.let { field(BACKUP_DESCRIPTOR, it) }
        // Fall back to a generated idempotency token when none is supplied
        if (input.creationToken != null) {
            field(CREATIONTOKEN_DESCRIPTOR, input.creationToken)
        } else {
            field(CREATIONTOKEN_DESCRIPTOR, context.idempotencyTokenProvider.generateToken())
        }
        input.encrypted?.let { field(ENCRYPTED_DESCRIPTOR, it) }
        input.kmsKeyId?.let { field(KMSKEYID_DESCRIPTOR, it) }
        // The enum object itself is not serialized; only its value property becomes the JSON
        // field.
        input.performanceMode?.let { field(PERFORMANCEMODE_DESCRIPTOR, it.value) }
        // A Double such as 128.0 is written as a JSON number under ProvisionedThroughputInMibps.
        input.provisionedThroughputInMibps?.let { field(PROVISIONEDTHROUGHPUTINMIBPS_DESCRIPTOR, it) }
        // A null tag list leaves out the Tags key entirely, while an empty list writes an empty
        // array.
        if (input.tags != null) {
            listField(TAGS_DESCRIPTOR) {
                for (el0 in input.tags) {
                    // Each tag becomes a nested object through serializeTagDocument, in list
                    // order.
                    serializeSdkSerializable(el0.asSdkSerializable(::serializeTagDocument))
                }
            }
        }
        input.throughputMode?.let { field(THROUGHPUTMODE_DESCRIPTOR, it.value) }
    }

    return serializer.toByteArray()
}
