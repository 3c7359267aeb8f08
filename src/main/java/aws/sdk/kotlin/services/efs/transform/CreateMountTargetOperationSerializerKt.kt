/*
 * Writes a CreateMountTarget request as a JSON object with up to four members. A fresh
 * JsonSerializer is used on each call and its bytes are returned.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.CreateMountTargetRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

/**
 * Builds the JSON body for CreateMountTarget. Null members are left out.
 */
internal fun serializeCreateMountTargetOperationBody(context: ExecutionContext, input: CreateMountTargetRequest): ByteArray {
    val serializer = JsonSerializer()
    val FILESYSTEMID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("FileSystemId"))
    val IPADDRESS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("IpAddress"))
    val SECURITYGROUPS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("SecurityGroups"))
    val SUBNETID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("SubnetId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FILESYSTEMID_DESCRIPTOR)
        field(IPADDRESS_DESCRIPTOR)
        field(SECURITYGROUPS_DESCRIPTOR)
        field(SUBNETID_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.fileSystemId?.let { field(FILESYSTEMID_DESCRIPTOR, it) }
        input.ipAddress?.let { field(IPADDRESS_DESCRIPTOR, it) }
        // Only null omits the key; an empty list is still written as "SecurityGroups":[]. Elements
        // are written as strings in list order, so ["a","b"] yields "SecurityGroups":["a","b"].
        input.securityGroups?.let {
            listField(SECURITYGROUPS_DESCRIPTOR) {
                for (el0 in it) serializeString(el0)
            }
        }
        input.subnetId?.let { field(SUBNETID_DESCRIPTOR, it) }
    }
    // The bytes are taken after serializeStruct has finished the object, so they hold one complete
    // JSON document.
    return serializer.toByteArray()
}
