/*
 * Reads the HTTP response of a file-system creation call into a CreateFileSystemResponse. A
 * non-success status is passed to throwCreateFileSystemError; otherwise a builder is filled from
 * the JSON body.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.CreateFileSystemResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class CreateFileSystemOperationDeserializer : HttpDeserialize<CreateFileSystemResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): CreateFileSystemResponse {
        val response = call.response

        if (!response.status.isSuccess()) throwCreateFileSystemError(context, call)

        val builder = CreateFileSystemResponse.Builder()

        // A null body leaves the builder untouched, but correctErrors and build still run below.
        response.body.readAll()?.let { deserializeCreateFileSystemOperationBody(builder, it) }

        builder.correctErrors()
        return builder.build()
    }
}
