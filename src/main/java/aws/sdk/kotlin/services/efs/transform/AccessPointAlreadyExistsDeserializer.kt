/*
 * Builds an AccessPointAlreadyExists exception from an HTTP response: the whole body is read into
 * bytes and parsed into a fresh builder, and the builder is then corrected and built.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.AccessPointAlreadyExists
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class AccessPointAlreadyExistsDeserializer : HttpDeserialize<AccessPointAlreadyExists> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): AccessPointAlreadyExists {
        val builder = AccessPointAlreadyExists.Builder()
        val payload = call.response.body.readAll()
        // An absent body skips parsing; correctErrors and build still run.
        if (payload != null) {
            deserializeAccessPointAlreadyExistsError(builder, payload)
        }
        return builder.apply { correctErrors() }.build()
    }
}
