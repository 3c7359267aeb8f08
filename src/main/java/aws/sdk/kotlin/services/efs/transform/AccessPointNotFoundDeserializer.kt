/*
 * Turns an HTTP error response into an AccessPointNotFound exception: the body is read in full,
 * parsed into a new builder, corrected and built.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.AccessPointNotFound
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class AccessPointNotFoundDeserializer : HttpDeserialize<AccessPointNotFound> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): AccessPointNotFound {
        val builder = AccessPointNotFound.Builder()
        val payload = call.response.body.readAll()
        // When there is no body, only the correction and build steps run.
        if (payload != null) {
            deserializeAccessPointNotFoundError(builder, payload)
        }
        return builder.apply { correctErrors() }.build()
    }
}
