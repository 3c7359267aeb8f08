/*
 * Reads a FileSystemProtectionDescription from a JSON object whose only recognized key is
 * ReplicationOverwriteProtection, turning its string into that enum through fromValue. Other keys
 * are skipped, and the builder is corrected and then built before it is returned.
 */
package aws.sdk.kotlin.services.efs.serde

import aws.sdk.kotlin.services.efs.model.FileSystemProtectionDescription
import aws.sdk.kotlin.services.efs.model.ReplicationOverwriteProtection
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeFileSystemProtectionDescriptionDocument(deserializer: Deserializer): FileSystemProtectionDescription {
    val builder = FileSystemProtectionDescription.Builder()
    // Declared as Enum, yet the value is read as a string and converted afterwards, so what an
    // unrecognized value becomes is decided by fromValue.
    val REPLICATIONOVERWRITEPROTECTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("ReplicationOverwriteProtection"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(REPLICATIONOVERWRITEPROTECTION_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                REPLICATIONOVERWRITEPROTECTION_DESCRIPTOR.index -> builder.replicationOverwriteProtection = ReplicationOverwriteProtection.fromValue(deserializeString())
                // A null from findNextFieldIndex means the object has closed.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
