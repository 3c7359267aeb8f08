/*
 * Deserializes a DescribeFileSystemPolicy HTTP call into a response object. A non-success status
 * goes to the error path. Otherwise the body, if one is read, fills a builder, which is then
 * finalized.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.DescribeFileSystemPolicyResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DescribeFileSystemPolicyOperationDeserializer : HttpDeserialize<DescribeFileSystemPolicyResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): DescribeFileSystemPolicyResponse {
        val response = call.response
        // throwDescribeFileSystemPolicyError returns Nothing, so a failed status never reaches the
        // builder below.
        if (!response.status.isSuccess()) throwDescribeFileSystemPolicyError(context, call)

        val builder = DescribeFileSystemPolicyResponse.Builder()
        // When readAll yields null, body parsing is skipped and the builder keeps its defaults
        // before correctErrors and build.
        response.body.readAll()?.let { deserializeDescribeFileSystemPolicyOperationBody(builder, it) }
        builder.correctErrors()
        return builder.build()
    }
}
