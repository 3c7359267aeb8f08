/*
 * Writes one DestinationToCreate as a JSON object into a serializer that the caller supplies, so
 * the object can sit inside a larger document. Only non-null members are written, in the order
 * AvailabilityZoneName, FileSystemId, KmsKeyId and Region.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.DestinationToCreate
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

fun serializeDestinationToCreateDocument(serializer: Serializer, input: DestinationToCreate) {
    val AVAILABILITYZONENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("AvailabilityZoneName"))
    val FILESYSTEMID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("FileSystemId"))
    val KMSKEYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("KmsKeyId"))
    val REGION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Region"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(AVAILABILITYZONENAME_DESCRIPTOR)
        field(FILESYSTEMID_DESCRIPTOR)
        field(KMSKEYID_DESCRIPTOR)
        field(REGION_DESCRIPTOR)
    }
    // A destination whose members are all null is still written, as an empty object {}. A non-null
    // member is never dropped, so {"Region":"r"} results when only region is set.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.availabilityZoneName?.let { field(AVAILABILITYZONENAME_DESCRIPTOR, it) }
        input.fileSystemId?.let { field(FILESYSTEMID_DESCRIPTOR, it) }
        input.kmsKeyId?.let { field(KMSKEYID_DESCRIPTOR, it) }
        input.region?.let { field(REGION_DESCRIPTOR, it) }
    }
}
