/*
 * Maps an HTTP error response to a ThrottlingException object, using
 * deserializeThrottlingExceptionError to copy fields from the body bytes into a builder.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.ThrottlingException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class ThrottlingExceptionDeserializer : HttpDeserialize<ThrottlingException> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): ThrottlingException {
        val builder = ThrottlingException.Builder()
        val payload = call.response.body.readAll()
        if (payload != null) {
            deserializeThrottlingExceptionError(builder, payload)
        }
        // The builder is finished even when nothing was parsed, so callers always get an object
        // back.
        return builder.apply { correctErrors() }.build()
    }
}
