/*
 * Reads the full response body of an HTTP call and, when present, parses it through
 * deserializeSecurityGroupNotFoundError into a SecurityGroupNotFound builder that is then
 * corrected and built.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.SecurityGroupNotFound
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class SecurityGroupNotFoundDeserializer : HttpDeserialize<SecurityGroupNotFound> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): SecurityGroupNotFound {
        val builder = SecurityGroupNotFound.Builder()
        // readAll buffers the entire body into a byte array before parsing starts.
        val payload = call.response.body.readAll()
        if (payload != null) {
            deserializeSecurityGroupNotFoundError(builder, payload)
        }
        return builder.apply { correctErrors() }.build()
    }
}
