/*
 * Turns a finished HTTP call for the lifecycle-configuration operation into a response object. A
 * non-success status goes to the error function, which always throws; otherwise the body bytes are
 * parsed into a builder, adjusted by correctErrors and built.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.PutLifecycleConfigurationResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class PutLifecycleConfigurationOperationDeserializer : HttpDeserialize<PutLifecycleConfigurationResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): PutLifecycleConfigurationResponse {
        val response = call.response
        // throwPutLifecycleConfigurationError returns Nothing, so nothing below runs for a failure
        // status.
        if (!response.status.isSuccess()) throwPutLifecycleConfigurationError(context, call)
        val builder = PutLifecycleConfigurationResponse.Builder()
        // When readAll yields null, parsing is skipped and the builder keeps its defaults.
        response.body.readAll()?.let { deserializePutLifecycleConfigurationOperationBody(builder, it) }
        builder.correctErrors()
        return builder.build()
    }
}
