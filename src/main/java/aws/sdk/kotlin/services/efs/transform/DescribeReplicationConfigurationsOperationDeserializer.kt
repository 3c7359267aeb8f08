/*
 * Deserializes DescribeReplicationConfigurations results with the same flow as the mount-target
 * deserializer. A non-success status is handed to throwDescribeReplicationConfigurationsError.
 * Otherwise any body is parsed into a builder, which is then built into the response.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.DescribeReplicationConfigurationsResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DescribeReplicationConfigurationsOperationDeserializer : HttpDeserialize<DescribeReplicationConfigurationsResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall) : DescribeReplicationConfigurationsResponse {
        val response = call.response
        if (!response.status.isSuccess()) {
            throwDescribeReplicationConfigurationsError(context, call)
        }

        val builder = DescribeReplicationConfigurationsResponse.Builder()
        val payload = response.body.readAll()
        // A null body leaves the builder at its defaults rather than failing.
        if (payload != null) {
            deserializeDescribeReplicationConfigurationsOperationBody(builder, payload)
        }

        // Called on every successful path, whether or not a body was parsed.
        builder.correctErrors()
        return builder.build()
    }
}
