/*
 * Turns the HTTP result of a PutFileSystemPolicy call into a PutFileSystemPolicyResponse. A
 * non-success status goes to throwPutFileSystemPolicyError, which never returns. A success body is
 * read in full and parsed into a builder, which is then finished.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.PutFileSystemPolicyResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class PutFileSystemPolicyOperationDeserializer : HttpDeserialize<PutFileSystemPolicyResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): PutFileSystemPolicyResponse {
        val response = call.response
        if (!response.status.isSuccess()) {
            throwPutFileSystemPolicyError(context, call)
        }

        val builder = PutFileSystemPolicyResponse.Builder()

        // readAll can give null, and then no parsing runs and the builder keeps whatever it
        // started with.
        response.body.readAll()?.let { payload ->
            deserializePutFileSystemPolicyOperationBody(builder, payload)
        }

        builder.correctErrors()

        return builder.build()
    }
}
