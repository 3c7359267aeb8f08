/*
 * Builds the FileSystemInUse error from an HTTP response by reading the whole body and, when one
 * is present, filling the error code and message from its top-level JSON object. Any other keys in
 * that object are skipped, and the builder is then corrected and built.
 */
package aws.sdk.kotlin.services.efs.serde

import aws.sdk.kotlin.services.efs.model.FileSystemInUse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class FileSystemInUseDeserializer : HttpDeserialize<FileSystemInUse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): FileSystemInUse {
        // readAll can give null. In that case parsing is skipped, and the error is built without a
        // code or message.
        val payload = call.response.body.readAll()
        val builder = FileSystemInUse.Builder()

        if (payload != null) {
            deserializeFileSystemInUseError(builder, payload)
        }

        return builder.correctErrors().build()
    }
}

private fun deserializeFileSystemInUseError(builder: FileSystemInUse.Builder, payload: ByteArray) {
    // The parser works over the bytes already in memory and writes straight into the caller's
    // builder, so nothing is returned.
    val deserializer = JsonDeserializer(payload)
    val ERRORCODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ErrorCode"))
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ERRORCODE_DESCRIPTOR)
        field(MESSAGE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                ERRORCODE_DESCRIPTOR.index -> builder.errorCode = deserializeString()
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                // A null index means the closing brace was reached, so the loop ends after
                // ErrorCode and Message have been seen in whatever order they appeared.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
