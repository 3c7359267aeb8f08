/*
 * Reads a ReplicationNotFound error response by buffering the whole body, passing it to
 * deserializeReplicationNotFoundError to fill a builder, and then building the error.
 */
package aws.sdk.kotlin.services.efs.serde

import aws.sdk.kotlin.services.efs.model.ReplicationNotFound
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class ReplicationNotFoundDeserializer : HttpDeserialize<ReplicationNotFound> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): ReplicationNotFound {
        val response = call.response
        val payload = response.body.readAll()
        val builder = ReplicationNotFound.Builder()
        // If readAll yields null, nothing is parsed and the built error carries neither ErrorCode
        // nor Message.
        payload?.also { deserializeReplicationNotFoundError(builder, it) }
        builder.correctErrors()
        return builder.build()
    }
}
