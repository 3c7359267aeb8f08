/*
 * Writes a PosixUser as a JSON object in the key order Gid, SecondaryGids, Uid, the same keys
 * deserializePosixUserDocument reads.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.PosixUser
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

fun serializePosixUserDocument(serializer: Serializer, input: PosixUser) {
    val GID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("Gid"))
    val SECONDARYGIDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("SecondaryGids"))
    val UID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("Uid"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(GID_DESCRIPTOR)
        field(SECONDARYGIDS_DESCRIPTOR)
        field(UID_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Each null property is left out, so a user with only uid set writes an object holding
        // just Uid.
        input.gid?.let { field(GID_DESCRIPTOR, it) }
        input.secondaryGids?.let {
            listField(SECONDARYGIDS_DESCRIPTOR) {
                // Secondary gids are written as JSON numbers in list order; an empty list still
                // produces the key with no elements.
                for (el0 in it) serializeLong(el0)
            }
        }
        input.uid?.let { field(UID_DESCRIPTOR, it) }
    }
}
