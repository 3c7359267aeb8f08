/*
 * Parses a raw JSON error body into a SecurityGroupLimitExceeded builder; the matching HTTP
 * deserializer supplies the bytes and later builds the result.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.SecurityGroupLimitExceeded
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Reads ErrorCode and Message from the JSON error body into the builder; other keys are skipped.
 */
internal fun deserializeSecurityGroupLimitExceededError(builder: SecurityGroupLimitExceeded.Builder, payload: ByteArray) {
    // Parsing starts at the first byte of payload, so the array must hold the entire JSON error
    // object.
    val deserializer = JsonDeserializer(payload)
    val ERRORCODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ErrorCode"))
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ERRORCODE_DESCRIPTOR)
        field(MESSAGE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // A key seen twice is assigned twice, and the later value wins.
                ERRORCODE_DESCRIPTOR.index -> builder.errorCode = deserializeString()
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                // Null from findNextFieldIndex marks the end of the object and exits the labelled
                // loop.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
