/*
 * Reads one JSON object into a ResourceIdPreference. deserializeStruct walks the object key by
 * key, and each known key sets one builder property while other keys are skipped. The Resources
 * array goes into a fresh list element by element, so a present but empty array gives an empty
 * list rather than leaving the property unset. correctErrors runs on the builder before build.
 */
package aws.sdk.kotlin.services.efs.serde

import aws.sdk.kotlin.services.efs.model.Resource
import aws.sdk.kotlin.services.efs.model.ResourceIdPreference
import aws.sdk.kotlin.services.efs.model.ResourceIdType
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import java.util.ArrayList

fun deserializeResourceIdPreferenceDocument(deserializer: Deserializer): ResourceIdPreference {
    val builder = ResourceIdPreference.Builder()
    // The when branches below match on each descriptor's index within OBJ_DESCRIPTOR, so each
    // descriptor must be added there to be recognised.
    val RESOURCEIDTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("ResourceIdType"))
    val RESOURCES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Resources"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(RESOURCEIDTYPE_DESCRIPTOR)
        field(RESOURCES_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            when(findNextFieldIndex()) {
                RESOURCEIDTYPE_DESCRIPTOR.index -> builder.resourceIdType = ResourceIdType.fromValue(deserializeString())
                RESOURCES_DESCRIPTOR.index -> builder.resources =
                    deserializer.deserializeList(RESOURCES_DESCRIPTOR) {
                        val col0 = ArrayList<Resource>()
                        while (hasNextElement()) {
                            // A JSON null inside the array ends the whole read with
                            // DeserializationException instead of adding a null entry; for example
                            // ["a", null] fails on its second element.
                            val el0 = if (nextHasValue()) { deserializeString().let { Resource.fromValue(it) } } else { throw DeserializationException("Invalid server response, missing required field from 'Resources'.") }
                            col0.add(el0)
                        }
                        col0
                    }
                // A null index marks the end of the object and ends the loop; any other unmatched
                // index falls to skipValue, so unknown keys are consumed.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    builder.correctErrors()
    return builder.build()
}
