/*
 * Writes a RootDirectory as a JSON object with an optional CreationInfo sub-object and an optional
 * Path string.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.RootDirectory
import aws.sdk.kotlin.services.efs.serde.serializeCreationInfoDocument
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

fun serializeRootDirectoryDocument(serializer: Serializer, input: RootDirectory) {
    val CREATIONINFO_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("CreationInfo"))
    val PATH_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Path"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CREATIONINFO_DESCRIPTOR)
        field(PATH_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // CreationInfo is a struct, so serializeCreationInfoDocument writes its contents as a
        // nested object under that key.
        input.creationInfo?.let { field(CREATIONINFO_DESCRIPTOR, it, ::serializeCreationInfoDocument) }
        // Null properties omit their keys, so with both null the object is empty; Path is written
        // as the string given.
        input.path?.let { field(PATH_DESCRIPTOR, it) }
    }
}
