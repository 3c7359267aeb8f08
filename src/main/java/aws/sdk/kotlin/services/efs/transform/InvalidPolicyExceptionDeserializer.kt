/*
 * Converts an HTTP response body into an InvalidPolicyException: the bytes are read in one go,
 * parsed into a builder by deserializeInvalidPolicyExceptionError, and the builder goes through
 * correctErrors before build.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.InvalidPolicyException
import aws.sdk.kotlin.services.efs.serde.deserializeInvalidPolicyExceptionError
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class InvalidPolicyExceptionDeserializer : HttpDeserialize<InvalidPolicyException> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): InvalidPolicyException {
        val builder = InvalidPolicyException.Builder()
        val payload = call.response.body.readAll()
        // Parsing is the only step that depends on the body; construction and build happen
        // regardless.
        if (payload != null) {
            deserializeInvalidPolicyExceptionError(builder, payload)
        }
        return builder.apply { correctErrors() }.build()
    }
}
