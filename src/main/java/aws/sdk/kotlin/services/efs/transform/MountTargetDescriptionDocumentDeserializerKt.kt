/*
 * Parses one JSON mount target object into a MountTargetDescription from a deserializer supplied
 * by the caller. Ten keys are recognised: nine are stored as strings, and LifeCycleState is
 * converted to the LifeCycleState enum. Keys are matched by descriptor index, so their order in
 * the JSON does not matter, and unrecognised keys are skipped.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.LifeCycleState
import aws.sdk.kotlin.services.efs.model.MountTargetDescription
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeMountTargetDescriptionDocument(deserializer: Deserializer): MountTargetDescription {
    val builder = MountTargetDescription.Builder()
    val AVAILABILITYZONEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("AvailabilityZoneId"))
    val AVAILABILITYZONENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("AvailabilityZoneName"))
    val FILESYSTEMID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("FileSystemId"))
    val IPADDRESS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("IpAddress"))
    val LIFECYCLESTATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("LifeCycleState"))
    val MOUNTTARGETID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("MountTargetId"))
    val NETWORKINTERFACEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NetworkInterfaceId"))
    val OWNERID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("OwnerId"))
    val SUBNETID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("SubnetId"))
    val VPCID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("VpcId"))
    // Registering each descriptor here lets findNextFieldIndex return its index when the matching
    // JSON key is found; a key with no registered descriptor reaches the else branch.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(AVAILABILITYZONEID_DESCRIPTOR)
        field(AVAILABILITYZONENAME_DESCRIPTOR)
        field(FILESYSTEMID_DESCRIPTOR)
        field(IPADDRESS_DESCRIPTOR)
        field(LIFECYCLESTATE_DESCRIPTOR)
        field(MOUNTTARGETID_DESCRIPTOR)
        field(NETWORKINTERFACEID_DESCRIPTOR)
        field(OWNERID_DESCRIPTOR)
        field(SUBNETID_DESCRIPTOR)
        field(VPCID_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // Each branch assigns a builder property, so a repeated key keeps its last value.
                AVAILABILITYZONEID_DESCRIPTOR.index -> builder.availabilityZoneId = deserializeString()
                AVAILABILITYZONENAME_DESCRIPTOR.index -> builder.availabilityZoneName = deserializeString()
                FILESYSTEMID_DESCRIPTOR.index -> builder.fileSystemId = deserializeString()
                IPADDRESS_DESCRIPTOR.index -> builder.ipAddress = deserializeString()
                // fromValue maps the raw string to an enum entry; how an unrecognised string is
                // represented is decided by fromValue, not here.
                LIFECYCLESTATE_DESCRIPTOR.index -> builder.lifeCycleState = LifeCycleState.fromValue(deserializeString())
                MOUNTTARGETID_DESCRIPTOR.index -> builder.mountTargetId = deserializeString()
                NETWORKINTERFACEID_DESCRIPTOR.index -> builder.networkInterfaceId = deserializeString()
                OWNERID_DESCRIPTOR.index -> builder.ownerId = deserializeString()
                SUBNETID_DESCRIPTOR.index -> builder.subnetId = deserializeString()
                VPCID_DESCRIPTOR.index -> builder.vpcId = deserializeString()
                // Null from findNextFieldIndex means the object has ended; the labelled break
                // leaves the while loop, not just the when.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // correctErrors runs once every key has been consumed and before build, so missing keys reach
    // the builder unset.
    builder.correctErrors()
    return builder.build()
}
