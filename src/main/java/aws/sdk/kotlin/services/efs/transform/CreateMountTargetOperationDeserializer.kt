/*
 * Turns the HTTP reply to a CreateMountTarget call into a CreateMountTargetResponse: a non-success
 * status goes to throwCreateMountTargetError, otherwise the body is read and its fields are filled
 * into a builder.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.CreateMountTargetResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class CreateMountTargetOperationDeserializer : HttpDeserialize<CreateMountTargetResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): CreateMountTargetResponse {
        val response = call.response
        if (!response.status.isSuccess()) {
            throwCreateMountTargetError(context, call)
        }
        val builder = CreateMountTargetResponse.Builder()

        
        val contents = response.body.readAll()
        // A null body leaves the builder unfilled, yet correctErrors and build below still run.
        if (contents != null) deserializeCreateMountTargetOperationBody(builder, contents)
                builder.correctErrors()
            return builder.build()
    }
}
