/*
 * Turns a CreateReplicationConfiguration HTTP response into the response model, and hands any
 * non-success status to throwCreateReplicationConfigurationError.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.CreateReplicationConfigurationResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class CreateReplicationConfigurationOperationDeserializer : HttpDeserialize<CreateReplicationConfigurationResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): CreateReplicationConfigurationResponse {
        val response = call.response
        // That function returns Nothing, so the lines below run only for success statuses.
        if (!response.status.isSuccess()) throwCreateReplicationConfigurationError(context, call)

        val builder = CreateReplicationConfigurationResponse.Builder()
        // A null body leaves every builder member unset, and correctErrors still runs before
        // build.
        response.body.readAll()?.let { deserializeCreateReplicationConfigurationOperationBody(builder, it) }
        builder.correctErrors()
        return builder.build()
    }
}
