/*
 * Reads a FileSystemSize JSON object through a deserializer supplied by the caller and returns the
 * built model. It does not wrap raw bytes itself, so it can be pointed at an object inside a
 * larger document. One timestamp descriptor and three long descriptors are registered in
 * OBJ_DESCRIPTOR and matched by index in the struct loop.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.FileSystemSize
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.Instant

fun deserializeFileSystemSizeDocument(deserializer: Deserializer): FileSystemSize {
    val builder = FileSystemSize.Builder()
    val TIMESTAMP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("Timestamp"))
    val VALUE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("Value"))
    val VALUEINIA_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("ValueInIA"))
    val VALUEINSTANDARD_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("ValueInStandard"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(TIMESTAMP_DESCRIPTOR)
        field(VALUE_DESCRIPTOR)
        field(VALUEINIA_DESCRIPTOR)
        field(VALUEINSTANDARD_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // Timestamp is read as text and parsed by Instant.fromEpochSeconds, so the JSON
                // value is expected in seconds since the epoch.
                TIMESTAMP_DESCRIPTOR.index -> builder.timestamp = Instant.fromEpochSeconds(deserializeString())
                VALUE_DESCRIPTOR.index -> builder.value = deserializeLong()
                VALUEINIA_DESCRIPTOR.index -> builder.valueInIa = deserializeLong()
                VALUEINSTANDARD_DESCRIPTOR.index -> builder.valueInStandard = deserializeLong()
                // The loop ends when no fields remain. For {"Value":1024,"Other":true}, value
                // becomes 1024, Other is skipped, and timestamp, valueInIa and valueInStandard
                // stay untouched.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // correctErrors runs only after the whole object has been consumed, just before build.
    return builder.apply { correctErrors() }.build()
}
