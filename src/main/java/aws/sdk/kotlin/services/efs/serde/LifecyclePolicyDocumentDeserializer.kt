/*
 * Builds a LifecyclePolicy from a JSON object read off a deserializer the caller passes in, so it
 * can parse a policy nested inside a larger document. Each of the three transition keys is read as
 * a string and mapped to its enum type with fromValue, and the finished builder is returned as a
 * new object.
 */
package aws.sdk.kotlin.services.efs.serde

import aws.sdk.kotlin.services.efs.model.LifecyclePolicy
import aws.sdk.kotlin.services.efs.model.TransitionToArchiveRules
import aws.sdk.kotlin.services.efs.model.TransitionToIaRules
import aws.sdk.kotlin.services.efs.model.TransitionToPrimaryStorageClassRules
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeLifecyclePolicyDocument(deserializer: Deserializer): LifecyclePolicy {
    val builder = LifecyclePolicy.Builder()

    // SerialKind.Enum marks these members as enums, yet their values are read with
    // deserializeString and converted afterwards.
    val TRANSITIONTOARCHIVE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("TransitionToArchive"))
    val TRANSITIONTOIA_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("TransitionToIA"))
    val TRANSITIONTOPRIMARYSTORAGECLASS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("TransitionToPrimaryStorageClass"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(TRANSITIONTOARCHIVE_DESCRIPTOR)
        field(TRANSITIONTOIA_DESCRIPTOR)
        field(TRANSITIONTOPRIMARYSTORAGECLASS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // Each key converts independently, so a policy carrying only TransitionToIA leaves
                // the other two members unset.
                TRANSITIONTOARCHIVE_DESCRIPTOR.index -> builder.transitionToArchive = TransitionToArchiveRules.fromValue(deserializeString())
                TRANSITIONTOIA_DESCRIPTOR.index -> builder.transitionToIa = TransitionToIaRules.fromValue(deserializeString())
                TRANSITIONTOPRIMARYSTORAGECLASS_DESCRIPTOR.index -> builder.transitionToPrimaryStorageClass = TransitionToPrimaryStorageClassRules.fromValue(deserializeString())
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // correctErrors runs on the builder before build for every object, including an empty one with
    // no keys.
    return builder.correctErrors().build()
}
