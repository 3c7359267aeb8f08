/*
 * Produces an InsufficientThroughputCapacity error object from an HTTP call by reading the whole
 * response body and letting deserializeInsufficientThroughputCapacityError populate a builder from
 * those bytes.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.InsufficientThroughputCapacity
import aws.sdk.kotlin.services.efs.serde.deserializeInsufficientThroughputCapacityError
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class InsufficientThroughputCapacityDeserializer : HttpDeserialize<InsufficientThroughputCapacity> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): InsufficientThroughputCapacity {
        val builder = InsufficientThroughputCapacity.Builder()
        val payload = call.response.body.readAll()
        if (payload != null) {
            deserializeInsufficientThroughputCapacityError(builder, payload)
        }
        // apply returns the same builder, so build sees the state after correctErrors; this step
        // also runs when the body was absent.
        return builder.apply { correctErrors() }.build()
    }
}
