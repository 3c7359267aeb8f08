/*
 * Builds an IncorrectFileSystemLifeCycleState error from an HTTP response by passing the body
 * bytes to deserializeIncorrectFileSystemLifeCycleStateError.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.IncorrectFileSystemLifeCycleState
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class IncorrectFileSystemLifeCycleStateDeserializer : HttpDeserialize<IncorrectFileSystemLifeCycleState> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): IncorrectFileSystemLifeCycleState {
        val builder = IncorrectFileSystemLifeCycleState.Builder()
        val payload = call.response.body.readAll()
        // With no body the builder stays empty. correctErrors still runs, and an error is still
        // built and returned.
        if (payload != null) {
            deserializeIncorrectFileSystemLifeCycleStateError(builder, payload)
        }
        return builder.apply { correctErrors() }.build()
    }
}
