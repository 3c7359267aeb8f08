/*
 * Reads one JSON object describing a file system into a FileSystemDescription. It declares a field
 * descriptor for each known key, loops over the keys the deserializer reports and stores each
 * decoded value on a builder. Nested objects (protection, size and each tag) are passed to their
 * own document deserializers along with the same Deserializer. Those deserializers read from its
 * current position and must consume exactly their own value. Keys not declared here are skipped,
 * and the builder is built only after the object has been fully read.
 */
package aws.sdk.kotlin.services.efs.serde

import aws.sdk.kotlin.services.efs.model.FileSystemDescription
import aws.sdk.kotlin.services.efs.model.LifeCycleState
import aws.sdk.kotlin.services.efs.model.PerformanceMode
import aws.sdk.kotlin.services.efs.model.Tag
import aws.sdk.kotlin.services.efs.model.ThroughputMode
import aws.sdk.kotlin.services.efs.transform.deserializeFileSystemSizeDocument
import aws.sdk.kotlin.services.efs.transform.deserializeTagDocument
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

internal fun deserializeFileSystemDescriptionDocument(deserializer: Deserializer): FileSystemDescription {
    val builder = FileSystemDescription.Builder()
    // Each descriptor pairs a JSON key with the kind of value expected. The when branches below
    // compare against its index, so a key is read only if it is both declared here and registered
    // in OBJ_DESCRIPTOR.
    val AVAILABILITYZONEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("AvailabilityZoneId"))
    val AVAILABILITYZONENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("AvailabilityZoneName"))
    val CREATIONTIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("CreationTime"))
    val CREATIONTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("CreationToken"))
    val ENCRYPTED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("Encrypted"))
    val FILESYSTEMARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("FileSystemArn"))
    val FILESYSTEMID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("FileSystemId"))
    val FILESYSTEMPROTECTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("FileSystemProtection"))
    val KMSKEYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("KmsKeyId"))
    val LIFECYCLESTATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("LifeCycleState"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    val NUMBEROFMOUNTTARGETS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("NumberOfMountTargets"))
    val OWNERID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("OwnerId"))
    val PERFORMANCEMODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("PerformanceMode"))
    val PROVISIONEDTHROUGHPUTINMIBPS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Double, JsonSerialName("ProvisionedThroughputInMibps"))
    val SIZEINBYTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("SizeInBytes"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Tags"))
    val THROUGHPUTMODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("ThroughputMode"))
    // The registration order here sets the index each descriptor carries, and findNextFieldIndex
    // reports those indexes while reading.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(AVAILABILITYZONEID_DESCRIPTOR)
        field(AVAILABILITYZONENAME_DESCRIPTOR)
        field(CREATIONTIME_DESCRIPTOR)
        field(CREATIONTOKEN_DESCRIPTOR)
        field(ENCRYPTED_DESCRIPTOR)
        field(FILESYSTEMARN_DESCRIPTOR)
        field(FILESYSTEMID_DESCRIPTOR)
        field(FILESYSTEMPROTECTION_DESCRIPTOR)
        field(KMSKEYID_DESCRIPTOR)
        field(LIFECYCLESTATE_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(NUMBEROFMOUNTTARGETS_DESCRIPTOR)
        field(OWNERID_DESCRIPTOR)
        field(PERFORMANCEMODE_DESCRIPTOR)
        field(PROVISIONEDTHROUGHPUTINMIBPS_DESCRIPTOR)
        field(SIZEINBYTES_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
        field(THROUGHPUTMODE_DESCRIPTOR)
    }
    // findNextFieldIndex gives the index of the next recognised key and null once the object ends.
    // Keys not registered above give a value that matches no branch, so skipValue discards them
    // and unexpected fields do not stop parsing.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                AVAILABILITYZONEID_DESCRIPTOR.index -> builder.availabilityZoneId = deserializeString()
                AVAILABILITYZONENAME_DESCRIPTOR.index -> builder.availabilityZoneName = deserializeString()
                // CreationTime is read as a JSON number of seconds since the Unix epoch, so a
                // value of 12.5 becomes an Instant 12.5 seconds after the epoch.
                CREATIONTIME_DESCRIPTOR.index -> builder.creationTime = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                CREATIONTOKEN_DESCRIPTOR.index -> builder.creationToken = deserializeString()
                ENCRYPTED_DESCRIPTOR.index -> builder.encrypted = deserializeBoolean()
                FILESYSTEMARN_DESCRIPTOR.index -> builder.fileSystemArn = deserializeString()
                FILESYSTEMID_DESCRIPTOR.index -> builder.fileSystemId = deserializeString()
                // Nested structures get the same deserializer rather than a new one, so reading
                // continues in place and the loop resumes at the key after the nested object.
                FILESYSTEMPROTECTION_DESCRIPTOR.index -> builder.fileSystemProtection = deserializeFileSystemProtectionDescriptionDocument(deserializer)
                KMSKEYID_DESCRIPTOR.index -> builder.kmsKeyId = deserializeString()
                // Enum fields arrive as plain strings and are turned into the enum type by its
                // fromValue.
                LIFECYCLESTATE_DESCRIPTOR.index -> builder.lifeCycleState = LifeCycleState.fromValue(deserializeString())
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                NUMBEROFMOUNTTARGETS_DESCRIPTOR.index -> builder.numberOfMountTargets = deserializeInt()
                OWNERID_DESCRIPTOR.index -> builder.ownerId = deserializeString()
                PERFORMANCEMODE_DESCRIPTOR.index -> builder.performanceMode = PerformanceMode.fromValue(deserializeString())
                PROVISIONEDTHROUGHPUTINMIBPS_DESCRIPTOR.index -> builder.provisionedThroughputInMibps = deserializeDouble()
                SIZEINBYTES_DESCRIPTOR.index -> builder.sizeInBytes = deserializeFileSystemSizeDocument(deserializer)
                // Tags is read as a JSON array. An empty array yields an empty list rather than
                // leaving tags unset, while a JSON null element fails the whole response with
                // DeserializationException instead of being dropped.
                TAGS_DESCRIPTOR.index -> builder.tags = deserializer.deserializeList(TAGS_DESCRIPTOR) {
                    val col0 = mutableListOf<Tag>()
                    while (hasNextElement()) {
                        val el0 = if (nextHasValue()) {
                            // Each element is a tag object, read by deserializeTagDocument from
                            // the shared deserializer position.
                            deserializeTagDocument(deserializer)
                        } else throw DeserializationException("Invalid server response, missing required field from 'Tags'.")
                        col0.add(el0)
                    }
                    col0
                }
                THROUGHPUTMODE_DESCRIPTOR.index -> builder.throughputMode = ThroughputMode.fromValue(deserializeString())
                // Only the end of the object leaves the loop; every other index either sets a
                // field or is skipped.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // correctErrors runs after every key has been read and before build, so it sees all the values
    // the response supplied.
    builder.correctErrors()
    return builder.build()
}
