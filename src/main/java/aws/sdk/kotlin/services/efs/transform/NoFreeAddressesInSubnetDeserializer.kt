/*
 * Maps an HTTP error response to a NoFreeAddressesInSubnet exception. The body is read in full and
 * passed to deserializeNoFreeAddressesInSubnetError to fill a builder, and correctErrors is
 * applied before build returns the result.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.NoFreeAddressesInSubnet
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class NoFreeAddressesInSubnetDeserializer : HttpDeserialize<NoFreeAddressesInSubnet> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): NoFreeAddressesInSubnet {
        val response = call.response
        val builder = NoFreeAddressesInSubnet.Builder()
        // If readAll gives null, nothing is parsed, and the builder reaches correctErrors with no
        // fields set.
        response.body.readAll()?.let { payload -> deserializeNoFreeAddressesInSubnetError(builder, payload) }
        builder.correctErrors()
        return builder.build()
    }
}
