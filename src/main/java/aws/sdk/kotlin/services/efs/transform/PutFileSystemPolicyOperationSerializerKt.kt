/*
 * Writes a PutFileSystemPolicyRequest as a JSON object with at most two keys,
 * BypassPolicyLockoutSafetyCheck and Policy, and returns its bytes for the request body. The file
 * system id is left out here because the operation serializer puts it in the URL path.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.PutFileSystemPolicyRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializePutFileSystemPolicyOperationBody(context: ExecutionContext, input: PutFileSystemPolicyRequest): ByteArray {
    val serializer = JsonSerializer()
    val BYPASSPOLICYLOCKOUTSAFETYCHECK_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("BypassPolicyLockoutSafetyCheck"))
    val POLICY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Policy"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(BYPASSPOLICYLOCKOUTSAFETYCHECK_DESCRIPTOR)
        field(POLICY_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // The lockout safety check flag is only sent when set
        if (input.bypassPolicyLockoutSafetyCheck) field(BYPASSPOLICYLOCKOUTSAFETYCHECK_DESCRIPTOR, input.bypassPolicyLockoutSafetyCheck)
        // A null policy leaves its key out, so a request with the bypass flag false and no policy
        // serializes to an empty object {}.
        input.policy?.let { field(POLICY_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
