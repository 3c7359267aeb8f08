/*
 * Builds an AccessPointLimitExceeded exception from an HTTP response by reading the full body,
 * parsing it into a new builder, and then correcting and building that builder.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.AccessPointLimitExceeded
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class AccessPointLimitExceededDeserializer : HttpDeserialize<AccessPointLimitExceeded> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): AccessPointLimitExceeded {
        val builder = AccessPointLimitExceeded.Builder()
        val payload = call.response.body.readAll()
        // With no body, parsing is skipped, but the builder is still corrected and built.
        if (payload != null) {
            deserializeAccessPointLimitExceededError(builder, payload)
        }
        return builder.apply { correctErrors() }.build()
    }
}
