/*
 * Turns an HTTP error response into a PolicyNotFound exception. The whole body is read and, when
 * bytes come back, deserializePolicyNotFoundError fills the builder from them.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.PolicyNotFound
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class PolicyNotFoundDeserializer : HttpDeserialize<PolicyNotFound> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): PolicyNotFound {
        val response = call.response
        val builder = PolicyNotFound.Builder()
        // A null read skips that call, but correctErrors and build still run, so a PolicyNotFound
        // is returned either way.
        response.body.readAll()?.let { payload -> deserializePolicyNotFoundError(builder, payload) }
        builder.correctErrors()
        return builder.build()
    }
}
