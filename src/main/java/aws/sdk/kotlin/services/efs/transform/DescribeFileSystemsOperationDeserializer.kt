/*
 * Deserializes a DescribeFileSystems HTTP call. A non-success status is handed to its error
 * function, while a success reads the body into a builder before correctErrors and build produce
 * the response.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.DescribeFileSystemsResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DescribeFileSystemsOperationDeserializer : HttpDeserialize<DescribeFileSystemsResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): DescribeFileSystemsResponse {
        val response = call.response
        if (!response.status.isSuccess()) throwDescribeFileSystemsError(context, call)

        val builder = DescribeFileSystemsResponse.Builder()
        // A null body skips parsing, so the response is built from builder defaults alone.
        response.body.readAll()?.let { deserializeDescribeFileSystemsOperationBody(builder, it) }
        builder.correctErrors()
        return builder.build()
    }
}
