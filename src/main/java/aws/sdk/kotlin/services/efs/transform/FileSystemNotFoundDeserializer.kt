/*
 * Builds a FileSystemNotFound exception from an HTTP response. It reads the full body and passes
 * it to deserializeFileSystemNotFoundError, which sets fields on a new builder.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.FileSystemNotFound
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class FileSystemNotFoundDeserializer : HttpDeserialize<FileSystemNotFound> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): FileSystemNotFound {
        val builder = FileSystemNotFound.Builder()
        val payload = call.response.body.readAll()
        if (payload != null) {
            deserializeFileSystemNotFoundError(builder, payload)
        }
        // correctErrors is applied before build in both cases: when the body was parsed and when
        // readAll returned null.
        return builder.apply { correctErrors() }.build()
    }
}
