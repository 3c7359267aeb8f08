package aws.sdk.kotlin.services.efs.serde

import aws.sdk.kotlin.services.efs.model.ReplicationNotFound
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class ReplicationNotFoundDeserializer : HttpDeserializer.NonStreaming<ReplicationNotFound> {
    /**
     * With a null payload no body fields are read, so the error is built from an empty builder.
     */
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ReplicationNotFound {
        val response = call.response
        val builder = ReplicationNotFound.Builder()
        payload?.also { deserializeReplicationNotFoundError(builder, it) }
        builder.correctErrors()
        return builder.build()
    }
}
