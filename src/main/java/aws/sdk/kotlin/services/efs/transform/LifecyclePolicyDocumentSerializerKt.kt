/*
 * Writes a LifecyclePolicy as a JSON object with up to three keys, each holding the value string
 * of its enum.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.LifecyclePolicy
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

fun serializeLifecyclePolicyDocument(serializer: Serializer, input: LifecyclePolicy) {
    val TRANSITIONTOARCHIVE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("TransitionToArchive"))
    val TRANSITIONTOIA_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("TransitionToIA"))
    val TRANSITIONTOPRIMARYSTORAGECLASS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("TransitionToPrimaryStorageClass"))
    // Every descriptor passed to field below is registered here, and the same instances are used
    // in both places.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(TRANSITIONTOARCHIVE_DESCRIPTOR)
        field(TRANSITIONTOIA_DESCRIPTOR)
        field(TRANSITIONTOPRIMARYSTORAGECLASS_DESCRIPTOR)
    }
    // Null properties are omitted rather than written as JSON null; a policy with only
    // transitionToIa set yields an object holding just TransitionToIA.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.transitionToArchive?.let { field(TRANSITIONTOARCHIVE_DESCRIPTOR, it.value) }
        input.transitionToIa?.let { field(TRANSITIONTOIA_DESCRIPTOR, it.value) }
        input.transitionToPrimaryStorageClass?.let { field(TRANSITIONTOPRIMARYSTORAGECLASS_DESCRIPTOR, it.value) }
    }
}
