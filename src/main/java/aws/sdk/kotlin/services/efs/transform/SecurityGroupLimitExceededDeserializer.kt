/*
 * Creates a SecurityGroupLimitExceeded error object from an HTTP call, pairing with
 * deserializeSecurityGroupLimitExceededError, which parses the buffered body into the builder.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.SecurityGroupLimitExceeded
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class SecurityGroupLimitExceededDeserializer : HttpDeserialize<SecurityGroupLimitExceeded> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): SecurityGroupLimitExceeded {
        val builder = SecurityGroupLimitExceeded.Builder()
        val payload = call.response.body.readAll()
        // Only a non-null body is parsed; either way the builder is corrected and built, so a
        // result is returned unless parsing throws.
        if (payload != null) {
            deserializeSecurityGroupLimitExceededError(builder, payload)
        }
        return builder.apply { correctErrors() }.build()
    }
}
