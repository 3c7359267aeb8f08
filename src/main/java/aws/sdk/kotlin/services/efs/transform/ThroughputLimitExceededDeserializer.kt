/*
 * Builds a ThroughputLimitExceeded error object from an HTTP response; when readAll returns bytes,
 * they go to deserializeThroughputLimitExceededError together with a fresh builder.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.ThroughputLimitExceeded
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class ThroughputLimitExceededDeserializer : HttpDeserialize<ThroughputLimitExceeded> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): ThroughputLimitExceeded {
        val builder = ThroughputLimitExceeded.Builder()
        val payload = call.response.body.readAll()
        if (payload != null) {
            deserializeThroughputLimitExceededError(builder, payload)
        }
        // correctErrors runs on every path before build, including a response with no body.
        return builder.apply { correctErrors() }.build()
    }
}
