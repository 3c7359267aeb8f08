/*
 * Reads the JSON body of an IncorrectMountTargetState error and writes its ErrorCode and Message
 * strings into a builder supplied by the caller. The descriptors below name the keys to match, and
 * the function returns nothing, so the builder is the only output.
 */
package aws.sdk.kotlin.services.efs.serde

import aws.sdk.kotlin.services.efs.model.IncorrectMountTargetState
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeIncorrectMountTargetStateError(builder: IncorrectMountTargetState.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)

    val ERRORCODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ErrorCode"))
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Message"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ERRORCODE_DESCRIPTOR)
        field(MESSAGE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Each key is handled in payload order: a missing key leaves its member unset, and a
            // repeated key overwrites the earlier value.
            when (findNextFieldIndex()) {
                ERRORCODE_DESCRIPTOR.index -> builder.errorCode = deserializeString()
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
