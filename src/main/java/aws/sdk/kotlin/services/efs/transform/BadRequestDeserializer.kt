/*
 * Produces a BadRequest exception from an HTTP response by reading the body, parsing it into a
 * builder, and then correcting and building it.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.BadRequest
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class BadRequestDeserializer : HttpDeserialize<BadRequest> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): BadRequest {
        val builder = BadRequest.Builder()
        val payload = call.response.body.readAll()
        // No body means no parsing; the builder is still corrected and built.
        if (payload != null) {
            deserializeBadRequestError(builder, payload)
        }
        return builder.apply { correctErrors() }.build()
    }
}
