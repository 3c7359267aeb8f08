/*
 * Turns a CreateAccessPointRequest into a JSON object body. Field descriptors are built anew on
 * each call and collected into one object descriptor. serializeStruct then writes each non-null
 * request property under its JSON name, handing nested structures and each tag to their own
 * document serializers. ClientToken is written even when the request has none, using a token from
 * the execution context's idempotency token provider.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.CreateAccessPointRequest
import aws.smithy.kotlin.runtime.client.idempotencyTokenProvider
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeCreateAccessPointOperationBody(context: ExecutionContext, input: CreateAccessPointRequest): ByteArray {
    val serializer = JsonSerializer()
    val CLIENTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ClientToken"))
    val FILESYSTEMID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("FileSystemId"))
    val POSIXUSER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("PosixUser"))
    val ROOTDIRECTORY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("RootDirectory"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Tags"))
    // The object descriptor groups the five field descriptors that the struct block below writes
    // under; each pairs a JSON name with a serial kind, such as Struct for PosixUser or List for
    // Tags.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CLIENTTOKEN_DESCRIPTOR)
        field(FILESYSTEMID_DESCRIPTOR)
        field(POSIXUSER_DESCRIPTOR)
        field(ROOTDIRECTORY_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
    }
    input.let { inp ->
        serializer.serializeStruct(OBJ_DESCRIPTOR) {
            // a missing client token is replaced by a generated idempotency token
            inp.clientToken?.let { field(CLIENTTOKEN_DESCRIPTOR, it) }
                ?: field(CLIENTTOKEN_DESCRIPTOR, context.idempotencyTokenProvider.generateToken())
            // Null properties are skipped, so a request with only FileSystemId set yields an
            // object holding just ClientToken and FileSystemId.
            inp.fileSystemId?.let { field(FILESYSTEMID_DESCRIPTOR, it) }
            inp.posixUser?.let { field(POSIXUSER_DESCRIPTOR, it, ::serializePosixUserDocument) }
            inp.rootDirectory?.let { field(ROOTDIRECTORY_DESCRIPTOR, it, ::serializeRootDirectoryDocument) }
            // A null tag list leaves out the Tags key entirely, while an empty list still writes
            // an empty array.
            inp.tags?.let {
                listField(TAGS_DESCRIPTOR) {
                    for (el in it) {
                        serializeSdkSerializable(el.asSdkSerializable(::serializeTagDocument))
                    }
                }
            }
        }
    }
    return serializer.toByteArray()
}
