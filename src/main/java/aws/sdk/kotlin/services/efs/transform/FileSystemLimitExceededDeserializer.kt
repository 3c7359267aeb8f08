/*
 * Turns an HTTP error response into a FileSystemLimitExceeded exception. The whole body is read
 * and handed to deserializeFileSystemLimitExceededError to fill a fresh builder, then
 * correctErrors runs before build.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.FileSystemLimitExceeded
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class FileSystemLimitExceededDeserializer : HttpDeserialize<FileSystemLimitExceeded> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): FileSystemLimitExceeded {
        val builder = FileSystemLimitExceeded.Builder()
        val payload = call.response.body.readAll()
        // When readAll gives null, parsing is skipped and the exception is built from the
        // untouched builder.
        if (payload != null) {
            deserializeFileSystemLimitExceededError(builder, payload)
        }
        return builder.apply { correctErrors() }.build()
    }
}
