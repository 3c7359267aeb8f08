/*
 * Builds an AccessPointDescription from a JSON object by walking its keys one at a time and
 * sending each to a builder field through the descriptor indices. Scalars are read inline,
 * PosixUser and RootDirectory are handed to their own document readers on the same deserializer,
 * and Tags is read as a list of Tag documents. The result goes through correctErrors before build.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.AccessPointDescription
import aws.sdk.kotlin.services.efs.model.LifeCycleState
import aws.sdk.kotlin.services.efs.model.Tag
import aws.sdk.kotlin.services.efs.serde.deserializeRootDirectoryDocument
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeAccessPointDescriptionDocument(deserializer: Deserializer): AccessPointDescription {
    val builder = AccessPointDescription.Builder()
    val ACCESSPOINTARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("AccessPointArn"))
    val ACCESSPOINTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("AccessPointId"))
    val CLIENTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ClientToken"))
    val FILESYSTEMID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("FileSystemId"))
    // Enum kind, but the value arrives as a string, and LifeCycleState.fromValue converts it in
    // the loop.
    val LIFECYCLESTATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("LifeCycleState"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    val OWNERID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("OwnerId"))
    val POSIXUSER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("PosixUser"))
    val ROOTDIRECTORY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("RootDirectory"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Tags"))
    // Registering each field here is what gives it the index that findNextFieldIndex reports; a
    // field left out would never match and would fall to the skip branch.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ACCESSPOINTARN_DESCRIPTOR)
        field(ACCESSPOINTID_DESCRIPTOR)
        field(CLIENTTOKEN_DESCRIPTOR)
        field(FILESYSTEMID_DESCRIPTOR)
        field(LIFECYCLESTATE_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(OWNERID_DESCRIPTOR)
        field(POSIXUSER_DESCRIPTOR)
        field(ROOTDIRECTORY_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                ACCESSPOINTARN_DESCRIPTOR.index -> builder.accessPointArn = deserializeString()
                ACCESSPOINTID_DESCRIPTOR.index -> builder.accessPointId = deserializeString()
                CLIENTTOKEN_DESCRIPTOR.index -> builder.clientToken = deserializeString()
                FILESYSTEMID_DESCRIPTOR.index -> builder.fileSystemId = deserializeString()
                LIFECYCLESTATE_DESCRIPTOR.index -> builder.lifeCycleState = LifeCycleState.fromValue(deserializeString())
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                OWNERID_DESCRIPTOR.index -> builder.ownerId = deserializeString()
                // The nested reader consumes the whole PosixUser object from the same stream, so
                // the loop resumes at the next key.
                POSIXUSER_DESCRIPTOR.index -> builder.posixUser = deserializePosixUserDocument(deserializer)
                ROOTDIRECTORY_DESCRIPTOR.index -> builder.rootDirectory = deserializeRootDirectoryDocument(deserializer)
                // Each Tags entry becomes a Tag, and the new list replaces any tags value already
                // on the builder.
                TAGS_DESCRIPTOR.index -> builder.tags = deserializer.deserializeList(TAGS_DESCRIPTOR) {
                    val col0 = mutableListOf<Tag>()
                    while (hasNextElement()) {
                        // A JSON null element is consumed with deserializeNull and not added, so
                        // an array holding one null and one tag object yields a single Tag.
                        if (nextHasValue()) col0.add(deserializeTagDocument(deserializer)) else deserializeNull()
                    }
                    col0
                }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // correctErrors is applied once the whole object has been read, and build then creates the
    // immutable description.
    builder.correctErrors()
    return builder.build()
}
