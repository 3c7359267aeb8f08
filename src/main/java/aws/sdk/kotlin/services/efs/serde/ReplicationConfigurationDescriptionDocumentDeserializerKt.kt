/*
 * Turns one JSON object describing a replication configuration into a
 * ReplicationConfigurationDescription. Seven descriptors name the keys it knows. deserializeStruct
 * visits the keys in whatever order they arrive, and each match writes one builder property, so an
 * absent key leaves its property untouched. Destinations is an array of nested objects, each
 * handed to deserializeDestinationDocument on the same deserializer, which must consume that whole
 * object before the next element is checked. Unknown keys are skipped, and correctErrors runs on
 * the builder before build.
 */
package aws.sdk.kotlin.services.efs.serde

import aws.sdk.kotlin.services.efs.model.Destination
import aws.sdk.kotlin.services.efs.model.ReplicationConfigurationDescription
import aws.sdk.kotlin.services.efs.transform.deserializeDestinationDocument
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat
import java.util.ArrayList

fun deserializeReplicationConfigurationDescriptionDocument(deserializer: Deserializer): ReplicationConfigurationDescription {
    val builder = ReplicationConfigurationDescription.Builder()
    val CREATIONTIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("CreationTime"))
    val DESTINATIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Destinations"))
    val ORIGINALSOURCEFILESYSTEMARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("OriginalSourceFileSystemArn"))
    val SOURCEFILESYSTEMARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("SourceFileSystemArn"))
    val SOURCEFILESYSTEMID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("SourceFileSystemId"))
    val SOURCEFILESYSTEMOWNERID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("SourceFileSystemOwnerId"))
    val SOURCEFILESYSTEMREGION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("SourceFileSystemRegion"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CREATIONTIME_DESCRIPTOR)
        field(DESTINATIONS_DESCRIPTOR)
        field(ORIGINALSOURCEFILESYSTEMARN_DESCRIPTOR)
        field(SOURCEFILESYSTEMARN_DESCRIPTOR)
        field(SOURCEFILESYSTEMID_DESCRIPTOR)
        field(SOURCEFILESYSTEMOWNERID_DESCRIPTOR)
        field(SOURCEFILESYSTEMREGION_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            when(findNextFieldIndex()) {
                // CreationTime is read as a count of seconds since the Unix epoch, so a value of
                // 90 becomes one and a half minutes after it.
                CREATIONTIME_DESCRIPTOR.index -> builder.creationTime = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                DESTINATIONS_DESCRIPTOR.index -> builder.destinations =
                    deserializer.deserializeList(DESTINATIONS_DESCRIPTOR) {
                        val col0 = ArrayList<Destination>()
                        while (hasNextElement()) {
                            // A null entry in Destinations fails the whole response with
                            // DeserializationException rather than being dropped or stored as
                            // null.
                            val el0 = if (nextHasValue()) { deserializeDestinationDocument(deserializer) } else { throw DeserializationException("Invalid server response, missing required field from 'Destinations'.") }
                            col0.add(el0)
                        }
                        col0
                    }
                // The original ARN and the four source file system strings are copied as given,
                // with no format check here.
                ORIGINALSOURCEFILESYSTEMARN_DESCRIPTOR.index -> builder.originalSourceFileSystemArn = deserializeString()
                SOURCEFILESYSTEMARN_DESCRIPTOR.index -> builder.sourceFileSystemArn = deserializeString()
                SOURCEFILESYSTEMID_DESCRIPTOR.index -> builder.sourceFileSystemId = deserializeString()
                SOURCEFILESYSTEMOWNERID_DESCRIPTOR.index -> builder.sourceFileSystemOwnerId = deserializeString()
                SOURCEFILESYSTEMREGION_DESCRIPTOR.index -> builder.sourceFileSystemRegion = deserializeString()
                // Once no field remains, findNextFieldIndex returns null and the labelled loop
                // ends. Any key that matches no descriptor is consumed by skipValue so reading can
                // go on.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    builder.correctErrors()
    return builder.build()
}
