/*
 * Encodes a PutLifecycleConfigurationRequest's lifecycle policies into the JSON request body,
 * handing each policy object to serializeLifecyclePolicyDocument.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.PutLifecycleConfigurationRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

/**
 * Builds the JSON body for PutLifecycleConfiguration; the file system id travels in the path.
 */
internal fun serializePutLifecycleConfigurationOperationBody(context: ExecutionContext, input: PutLifecycleConfigurationRequest): ByteArray {
    val serializer = JsonSerializer()
    val LIFECYCLEPOLICIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("LifecyclePolicies"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(LIFECYCLEPOLICIES_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null lifecyclePolicies omits the key, leaving an empty JSON object as the body.
        input.lifecyclePolicies?.let {
            listField(LIFECYCLEPOLICIES_DESCRIPTOR) {
                // asSdkSerializable pairs each policy with serializeLifecyclePolicyDocument so the
                // list writer can emit it as a nested object; two policies give a
                // LifecyclePolicies array of two objects.
                for (el0 in it) serializeSdkSerializable(el0.asSdkSerializable(::serializeLifecyclePolicyDocument))
            }
        }
    }
    return serializer.toByteArray()
}
