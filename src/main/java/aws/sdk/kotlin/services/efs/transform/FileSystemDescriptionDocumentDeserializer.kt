/*
 * Reads one JSON object describing a file system into a FileSystemDescription. Field descriptors
 * are created on each call and registered into an object descriptor. The struct loop then asks for
 * the next recognised field's index and routes its value to the matching builder property. The
 * nested size object and each tag are handed to their own document deserializers. When the object
 * closes, the loop ends and the builder is corrected and built.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.FileSystemDescription
import aws.sdk.kotlin.services.efs.model.LifeCycleState
import aws.sdk.kotlin.services.efs.model.PerformanceMode
import aws.sdk.kotlin.services.efs.model.Tag
import aws.sdk.kotlin.services.efs.model.ThroughputMode
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.Instant

fun deserializeFileSystemDescriptionDocument(deserializer: Deserializer): FileSystemDescription {
        val builder = FileSystemDescription.Builder()
        // Each descriptor pairs a wire kind with the exact JSON key, so a key spelled any other
        // way does not map to it and is skipped.
        val AVAILABILITYZONEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("AvailabilityZoneId"))
        val AVAILABILITYZONENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("AvailabilityZoneName"))
        val CREATIONTIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("CreationTime"))
        val CREATIONTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("CreationToken"))
        val ENCRYPTED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("Encrypted"))
        val FILESYSTEMARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("FileSystemArn"))
        val FILESYSTEMID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("FileSystemId"))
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
        // The when below matches keys by each descriptor's index, which is tied to this object
        // descriptor.
        val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(AVAILABILITYZONEID_DESCRIPTOR)
            field(AVAILABILITYZONENAME_DESCRIPTOR)
            field(CREATIONTIME_DESCRIPTOR)
            field(CREATIONTOKEN_DESCRIPTOR)
            field(ENCRYPTED_DESCRIPTOR)
            field(FILESYSTEMARN_DESCRIPTOR)
            field(FILESYSTEMID_DESCRIPTOR)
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

        deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
            // Fields may arrive in any order. A key seen twice overwrites the earlier value, and
            // an absent key leaves that builder property as it was.
            loop@while (true) {
                when (findNextFieldIndex()) {
                    AVAILABILITYZONEID_DESCRIPTOR.index -> builder.availabilityZoneId = deserializeString()
                    AVAILABILITYZONENAME_DESCRIPTOR.index -> builder.availabilityZoneName = deserializeString()
                    // The creation time is read as a string and then converted as a count of
                    // seconds since the epoch.
                    CREATIONTIME_DESCRIPTOR.index -> builder.creationTime = Instant.fromEpochSeconds(deserializeString())
                    CREATIONTOKEN_DESCRIPTOR.index -> builder.creationToken = deserializeString()
                    ENCRYPTED_DESCRIPTOR.index -> builder.encrypted = deserializeBoolean()
                    FILESYSTEMARN_DESCRIPTOR.index -> builder.fileSystemArn = deserializeString()
                    FILESYSTEMID_DESCRIPTOR.index -> builder.fileSystemId = deserializeString()
                    KMSKEYID_DESCRIPTOR.index -> builder.kmsKeyId = deserializeString()
                    // Enum fields go through fromValue, which turns the wire string into the
                    // model's enum type; performance and throughput modes use the same pattern.
                    LIFECYCLESTATE_DESCRIPTOR.index -> builder.lifeCycleState = LifeCycleState.fromValue(deserializeString())
                    NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                    NUMBEROFMOUNTTARGETS_DESCRIPTOR.index -> builder.numberOfMountTargets = deserializeInt()
                    OWNERID_DESCRIPTOR.index -> builder.ownerId = deserializeString()
                    PERFORMANCEMODE_DESCRIPTOR.index -> builder.performanceMode = PerformanceMode.fromValue(deserializeString())
                    PROVISIONEDTHROUGHPUTINMIBPS_DESCRIPTOR.index -> builder.provisionedThroughputInMibps = deserializeDouble()
                    // The nested size object is read through the same deserializer, so the
                    // position in the input stays shared with this loop.
                    SIZEINBYTES_DESCRIPTOR.index -> builder.sizeInBytes = deserializeFileSystemSizeDocument(deserializer)
                    TAGS_DESCRIPTOR.index -> builder.tags =
                        deserializer.deserializeList(TAGS_DESCRIPTOR) {
                            // For input [tagA, null, tagB], the list ends with two tags; an empty
                            // JSON array yields an empty list.
                            val col0 = mutableListOf<Tag>()
                            while (hasNextElement()) {
                                // null elements are consumed but not added
                                if (nextHasValue()) {
                                    val el0 = deserializeTagDocument(deserializer)
                                    col0.add(el0)
                                } else {
                                    deserializeNull()
                                }
                            }
                            col0
                        }
                    THROUGHPUTMODE_DESCRIPTOR.index -> builder.throughputMode = ThroughputMode.fromValue(deserializeString())
                    // A null index means this object has no more fields, which ends the loop.
                    // Unrecognised keys fall to else and are skipped, so they do not stop parsing.
                    null -> break@loop
                    else -> skipValue()
                }
            }
        }

        // This runs only after the whole object has been consumed, so it sees every property that
        // was set before build() creates the result.
        builder.correctErrors()
        return builder.build()
    }
