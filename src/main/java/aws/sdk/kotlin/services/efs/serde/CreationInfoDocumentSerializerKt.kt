/*
 * Writes a CreationInfo as a structured object, using the same three descriptors and JSON names
 * that deserializeCreationInfoDocument looks for. Fields are written in the order OwnerUid,
 * OwnerGid, Permissions, which is not the order they are registered in the object descriptor.
 */
package aws.sdk.kotlin.services.efs.serde

import aws.sdk.kotlin.services.efs.model.CreationInfo
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

fun serializeCreationInfoDocument(serializer: Serializer, input: CreationInfo) {
    val OWNERGID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("OwnerGid"))
    val OWNERUID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("OwnerUid"))
    val PERMISSIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Permissions"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(OWNERGID_DESCRIPTOR)
        field(OWNERUID_DESCRIPTOR)
        field(PERMISSIONS_DESCRIPTOR)
    }
    // Each output name comes from the JsonSerialName on the descriptor, and the value comes
    // straight from the matching CreationInfo property.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        field(OWNERUID_DESCRIPTOR, input.ownerUid)
        field(OWNERGID_DESCRIPTOR, input.ownerGid)
        field(PERMISSIONS_DESCRIPTOR, input.permissions)
    }
}
