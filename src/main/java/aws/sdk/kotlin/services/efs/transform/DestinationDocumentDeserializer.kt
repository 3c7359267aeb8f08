/*
 * Reads one JSON object into a Destination through its builder, matching fields by JSON name and
 * converting each value to its model type. The caller supplies the deserializer, which is already
 * positioned at the object, and this function consumes exactly that object. Fields absent from the
 * JSON stay unset on the builder.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.Destination
import aws.sdk.kotlin.services.efs.model.ReplicationStatus
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.Instant

internal fun deserializeDestinationDocument(deserializer: Deserializer): Destination {
    val builder = Destination.Builder()
    val FILESYSTEMID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("FileSystemId"))
    val LASTREPLICATEDTIMESTAMP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("LastReplicatedTimestamp"))
    val REGION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Region"))
    val STATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("Status"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FILESYSTEMID_DESCRIPTOR)
        field(LASTREPLICATEDTIMESTAMP_DESCRIPTOR)
        field(REGION_DESCRIPTOR)
        field(STATUS_DESCRIPTOR)
    }

    // The loop asks for the next known field until findNextFieldIndex returns null. Fields that
    // match none of the four descriptors are skipped, so their values are consumed without being
    // stored.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                FILESYSTEMID_DESCRIPTOR.index -> builder.fileSystemId = deserializeString()
                // The timestamp arrives as a string of epoch seconds and is converted with
                // Instant.fromEpochSeconds.
                LASTREPLICATEDTIMESTAMP_DESCRIPTOR.index -> builder.lastReplicatedTimestamp = deserializeString().let { Instant.fromEpochSeconds(it) }
                REGION_DESCRIPTOR.index -> builder.region = deserializeString()
                // Status is read as a plain string and mapped to a ReplicationStatus by fromValue.
                STATUS_DESCRIPTOR.index -> builder.status = ReplicationStatus.fromValue(deserializeString())

                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // correctErrors is called on the builder before build, so the Destination returned is the one
    // build produces from the adjusted builder.
    builder.correctErrors()
    return builder.build()
}
