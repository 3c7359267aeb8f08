/*
 * Turns an HTTP error response into an IpAddressInUse object by buffering the body and passing it
 * to deserializeIpAddressInUseError with a new builder.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.IpAddressInUse
import aws.sdk.kotlin.services.efs.serde.deserializeIpAddressInUseError
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class IpAddressInUseDeserializer : HttpDeserialize<IpAddressInUse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): IpAddressInUse {
        val builder = IpAddressInUse.Builder()
        val payload = call.response.body.readAll()
        // A null payload means the builder gets no parsed fields before correctErrors and build.
        if (payload != null) {
            deserializeIpAddressInUseError(builder, payload)
        }
        return builder.apply { correctErrors() }.build()
    }
}
