/*
 * Parses a JSON error body into a MountTargetNotFound builder. Only the ErrorCode and Message keys
 * are read, both as strings, and every other key is skipped.
 */
@file:JvmName("MountTargetNotFoundDeserializerKt")

package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.MountTargetNotFound
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeMountTargetNotFoundError(builder: MountTargetNotFound.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // The descriptors are rebuilt on each call. The when below picks a branch by the index each
    // descriptor has once it is registered in OBJ_DESCRIPTOR.
    val ERRORCODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ErrorCode"))
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ERRORCODE_DESCRIPTOR)
        field(MESSAGE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // The loop ends when findNextFieldIndex returns null at the end of the object. For
            // example, a body with ErrorCode, Message and one unknown key sets both fields and
            // skips the unknown value. If a key repeats, its last value is the one kept.
            when(findNextFieldIndex()) {
                ERRORCODE_DESCRIPTOR.index -> builder.errorCode = deserializeString()
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
