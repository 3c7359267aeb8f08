/*
 * Reads a JSON error body into a NetworkInterfaceLimitExceeded builder, filling the errorCode and
 * message fields from the ErrorCode and Message string keys. Any other key is skipped, so extra
 * keys do not stop the parse.
 */
@file:JvmName("NetworkInterfaceLimitExceededDeserializerKt")

package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.NetworkInterfaceLimitExceeded
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeNetworkInterfaceLimitExceededError(
    builder: NetworkInterfaceLimitExceeded.Builder,
    payload: ByteArray
) {
    val deserializer = JsonDeserializer(payload)
    // Both descriptors are made fresh on each call. They are then registered in OBJ_DESCRIPTOR,
    // and their indices are what findNextFieldIndex results are compared against.
    val ERRORCODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ErrorCode"))
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ERRORCODE_DESCRIPTOR)
        field(MESSAGE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // The loop runs until findNextFieldIndex returns null at the end of the object. For
            // example, a body holding only Message sets message and leaves errorCode untouched. A
            // key that appears twice overwrites its field with the later value.
            when(findNextFieldIndex()) {
                ERRORCODE_DESCRIPTOR.index -> builder.errorCode = deserializeString()
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
