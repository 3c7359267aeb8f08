/*
 * Turns the HTTP response of a DeleteAccessPoint call into a DeleteAccessPointResponse, handing
 * any non-success status to throwDeleteAccessPointError with the whole body read into memory.
 */
package aws.sdk.kotlin.services.efs.serde

import aws.sdk.kotlin.services.efs.model.DeleteAccessPointResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DeleteAccessPointOperationDeserializer : HttpDeserialize<DeleteAccessPointResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): DeleteAccessPointResponse {
        // throwDeleteAccessPointError returns Nothing, so the builder below is reached only for a
        // success status; in that case the body is not read and no response fields are set.
        if (!call.response.status.isSuccess()) {
            throwDeleteAccessPointError(context, call, call.response.body.readAll())
        }
        val builder = DeleteAccessPointResponse.Builder()

        builder.correctErrors()
        return builder.build()
    }
}
