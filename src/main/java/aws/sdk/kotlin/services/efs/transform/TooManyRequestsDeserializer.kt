/*
 * Builds a TooManyRequests exception from an HTTP reply by reading the whole body and passing it
 * to deserializeTooManyRequestsError.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.TooManyRequests
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class TooManyRequestsDeserializer : HttpDeserialize<TooManyRequests> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): TooManyRequests {
        val builder = TooManyRequests.Builder()
        val payload = call.response.body.readAll()
        // A null body leaves the builder untouched, and correctErrors still runs before build() in
        // either case.
        if (payload != null) {
            deserializeTooManyRequestsError(builder, payload)
        }
        return builder.apply { correctErrors() }.build()
    }
}
