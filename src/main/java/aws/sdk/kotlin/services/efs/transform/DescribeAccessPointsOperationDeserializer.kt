/*
 * Turns the HTTP result of a DescribeAccessPoints call into a response object. A non-success
 * status goes to throwDescribeAccessPointsError, which never returns. Otherwise the body is read,
 * parsed into a builder if present, and then passed through correctErrors and built.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.DescribeAccessPointsResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class DescribeAccessPointsOperationDeserializer : HttpDeserialize<DescribeAccessPointsResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): DescribeAccessPointsResponse {
        val response = call.response
        if (!response.status.isSuccess()) {
            throwDescribeAccessPointsError(context, call)
        }
        val builder = DescribeAccessPointsResponse.Builder()
        val payload = response.body.readAll()
        // With a null body the builder keeps its defaults, but correctErrors and build still run
        // on it.
        if (payload != null) {
            deserializeDescribeAccessPointsOperationBody(builder, payload)
        }

        builder.correctErrors()
        return builder.build()
    }
}
