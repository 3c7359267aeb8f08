/*
 * Builds the HTTP request for DescribeFileSystemPolicy: a GET whose path carries the file system
 * id and which has no body.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.DescribeFileSystemPolicyRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DescribeFileSystemPolicyOperationSerializer : HttpSerialize<DescribeFileSystemPolicyRequest> {
    override suspend fun serialize(context: ExecutionContext, input: DescribeFileSystemPolicyRequest) = HttpRequestBuilder().apply {
        method = HttpMethod.GET
        url {
            // The id is encoded as a path label, so an id of fs-123 gives
            // /2015-02-01/file-systems/fs-123/policy.
            path = "/2015-02-01/file-systems/${input.fileSystemId.toString().encodeLabel()}/policy"
        }
    }
}
