/*
 * Reads a CreationInfo object from a structured document by asking the deserializer for the next
 * field, matching it against three descriptors (OwnerGid and OwnerUid as longs, Permissions as a
 * string) and setting the matching builder property. Fields with any other index are skipped, so
 * extra keys in the input do not stop the read. After the loop, correctErrors runs on the builder
 * before build.
 */
package aws.sdk.kotlin.services.efs.serde

import aws.sdk.kotlin.services.efs.model.CreationInfo
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeCreationInfoDocument(deserializer: Deserializer): CreationInfo {
    val builder = CreationInfo.Builder()
    val OWNERGID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("OwnerGid"))
    val OWNERUID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("OwnerUid"))
    val PERMISSIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Permissions"))
    // Registering the three fields here is what lets findNextFieldIndex report the descriptor
    // indices that the when below compares against.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(OWNERGID_DESCRIPTOR)
        field(OWNERUID_DESCRIPTOR)
        field(PERMISSIONS_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                OWNERGID_DESCRIPTOR.index -> builder.ownerGid = deserializeLong()
                OWNERUID_DESCRIPTOR.index -> builder.ownerUid = deserializeLong()
                PERMISSIONS_DESCRIPTOR.index -> builder.permissions = deserializeString()
                // A null index marks the end of the struct and is the only exit from the loop; a
                // field absent from the input is never assigned here.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
