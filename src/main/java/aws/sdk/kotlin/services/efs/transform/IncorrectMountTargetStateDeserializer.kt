/*
 * Builds an IncorrectMountTargetState error object from an HTTP response: the full body is read,
 * handed with a fresh builder to deserializeIncorrectMountTargetStateError when present, and the
 * builder is then finalised.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.IncorrectMountTargetState
import aws.sdk.kotlin.services.efs.serde.deserializeIncorrectMountTargetStateError
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class IncorrectMountTargetStateDeserializer : HttpDeserialize<IncorrectMountTargetState> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): IncorrectMountTargetState {
        val builder = IncorrectMountTargetState.Builder()
        val payload = call.response.body.readAll()
        // With no body, parsing is skipped and the builder is built as is.
        if (payload != null) {
            deserializeIncorrectMountTargetStateError(builder, payload)
        }
        return builder.apply { correctErrors() }.build()
    }
}
