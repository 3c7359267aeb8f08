/*
 * Encodes a ModifyMountTargetSecurityGroupsRequest's security group list as a JSON body and
 * returns its bytes.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.ModifyMountTargetSecurityGroupsRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

/**
 * Builds the JSON body for ModifyMountTargetSecurityGroups; the mount target id travels in the path.
 */
internal fun serializeModifyMountTargetSecurityGroupsOperationBody(context: ExecutionContext, input: ModifyMountTargetSecurityGroupsRequest): ByteArray {
    val serializer = JsonSerializer()
    val SECURITYGROUPS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("SecurityGroups"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(SECURITYGROUPS_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null securityGroups omits the key, so the body is an empty object; an empty list is
        // still passed to listField and gives the key with no elements.
        input.securityGroups?.let {
            listField(SECURITYGROUPS_DESCRIPTOR) {
                for (el0 in it) serializeString(el0)
            }
        }
    }
    // toByteArray runs after serializeStruct has closed the object, so the bytes hold the finished
    // JSON.
    return serializer.toByteArray()
}
