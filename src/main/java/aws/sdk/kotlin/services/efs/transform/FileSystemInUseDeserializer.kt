/*
 * Turns an HTTP error response into a FileSystemInUse value. The whole body is read into memory
 * and, when present, handed to the error parser that fills the builder.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.FileSystemInUse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class FileSystemInUseDeserializer: HttpDeserialize<FileSystemInUse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): FileSystemInUse {
        val payload = call.response.body.readAll()
        val builder = FileSystemInUse.Builder()
        // With no body, the builder is still corrected and built, just unfilled.
        if (payload != null) {
            deserializeFileSystemInUseError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
