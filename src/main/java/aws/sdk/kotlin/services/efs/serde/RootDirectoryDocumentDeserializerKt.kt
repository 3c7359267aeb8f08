/*
 * Reads one JSON object into a RootDirectory, taking a Path string and a nested CreationInfo
 * object and skipping other keys. correctErrors runs on the builder before build.
 */
package aws.sdk.kotlin.services.efs.serde

import aws.sdk.kotlin.services.efs.model.RootDirectory
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeRootDirectoryDocument(deserializer: Deserializer): RootDirectory {
    val builder = RootDirectory.Builder()
    val CREATIONINFO_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("CreationInfo"))
    val PATH_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Path"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CREATIONINFO_DESCRIPTOR)
        field(PATH_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            when(findNextFieldIndex()) {
                // The nested object is parsed by deserializeCreationInfoDocument on the same
                // deserializer. That call has to read through to the end of the nested object, so
                // that the outer loop picks up at the next key.
                CREATIONINFO_DESCRIPTOR.index -> builder.creationInfo = deserializeCreationInfoDocument(deserializer)
                PATH_DESCRIPTOR.index -> builder.path = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    builder.correctErrors()
    return builder.build()
}
