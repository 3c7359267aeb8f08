/*
 * Reads an HTTP error response into an InternalServerError object, parsing the body with
 * deserializeInternalServerErrorError only when readAll yields bytes.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.InternalServerError
import aws.sdk.kotlin.services.efs.serde.deserializeInternalServerErrorError
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class InternalServerErrorDeserializer : HttpDeserialize<InternalServerError> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): InternalServerError {
        val builder = InternalServerError.Builder()
        // The body is consumed entirely here, so this deserializer expects a call whose body can
        // still be read.
        val payload = call.response.body.readAll()
        if (payload != null) {
            deserializeInternalServerErrorError(builder, payload)
        }
        return builder.apply { correctErrors() }.build()
    }
}
