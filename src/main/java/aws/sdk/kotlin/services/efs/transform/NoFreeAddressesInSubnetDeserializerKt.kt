/*
 * Fills a NoFreeAddressesInSubnet builder from a JSON error body. Only the ErrorCode and Message
 * string keys are taken, and the values of all other keys are skipped.
 */
@file:JvmName("NoFreeAddressesInSubnetDeserializerKt")

package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.NoFreeAddressesInSubnet
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeNoFreeAddressesInSubnetError(builder: NoFreeAddressesInSubnet.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // The descriptors are created anew on every call. The when below compares findNextFieldIndex
    // results with the index each one holds after registration in OBJ_DESCRIPTOR.
    val ERRORCODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ErrorCode"))
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ERRORCODE_DESCRIPTOR)
        field(MESSAGE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // Reading stops when findNextFieldIndex returns null. For example, an empty JSON
            // object ends the loop at once with both fields unset, and a body with ErrorCode plus
            // two unknown keys sets errorCode and skips both unknown values.
            when(findNextFieldIndex()) {
                ERRORCODE_DESCRIPTOR.index -> builder.errorCode = deserializeString()
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
