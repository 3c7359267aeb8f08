package aws.sdk.kotlin.services.efs.serde

import aws.sdk.kotlin.services.efs.model.DeleteFileSystemResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DeleteFileSystemOperationDeserializer : HttpDeserializer.NonStreaming<DeleteFileSystemResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DeleteFileSystemResponse {
        // Any non-success status goes to the error path, which always throws. A success reply has
        // no fields to read, so an empty builder is built.
        if (!call.response.status.isSuccess()) {
            throwDeleteFileSystemError(context, call, payload)
        }
        val builder = DeleteFileSystemResponse.Builder()

        builder.correctErrors()
        return builder.build()
    }
}
