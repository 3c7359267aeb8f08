/*
 * Builds a NetworkInterfaceLimitExceeded exception from an HTTP error response. The full body is
 * read, then deserializeNetworkInterfaceLimitExceededError fills the builder from it, and
 * correctErrors runs before build.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.NetworkInterfaceLimitExceeded
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class NetworkInterfaceLimitExceededDeserializer : HttpDeserialize<NetworkInterfaceLimitExceeded> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): NetworkInterfaceLimitExceeded {
        val response = call.response
        val builder = NetworkInterfaceLimitExceeded.Builder()
        // A null body read leaves the builder unset, yet an exception is still built and returned.
        response.body.readAll()?.let { payload -> deserializeNetworkInterfaceLimitExceededError(builder, payload) }
        builder.correctErrors()
        return builder.build()
    }
}
