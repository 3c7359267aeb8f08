/*
 * Fills an InsufficientThroughputCapacity builder from a JSON error payload, taking only the
 * ErrorCode and Message keys as strings.
 */
package aws.sdk.kotlin.services.efs.serde

import aws.sdk.kotlin.services.efs.model.InsufficientThroughputCapacity
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeInsufficientThroughputCapacityError(builder: InsufficientThroughputCapacity.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)

    val ERRORCODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ErrorCode"))
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Message"))

    // Registering both descriptors in the object descriptor is what lets findNextFieldIndex report
    // their indexes; a field left out here would never be matched.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ERRORCODE_DESCRIPTOR)
        field(MESSAGE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                ERRORCODE_DESCRIPTOR.index -> builder.errorCode = deserializeString()
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                // A null index means the object has ended, so the loop stops; unknown keys fall to
                // skipValue and are consumed without touching the builder.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
