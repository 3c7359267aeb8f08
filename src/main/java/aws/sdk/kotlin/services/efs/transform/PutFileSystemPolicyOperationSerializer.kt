/*
 * Builds the PUT request for PutFileSystemPolicy. The file system id goes into the URL path, and
 * the policy fields go into a JSON body made by serializePutFileSystemPolicyOperationBody.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.PutFileSystemPolicyRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class PutFileSystemPolicyOperationSerializer : HttpSerialize<PutFileSystemPolicyRequest> {
    override suspend fun serialize(context: ExecutionContext, input: PutFileSystemPolicyRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.PUT

        builder.url {
            // The id is label-encoded as a single path segment before joining, so an id of fs-1
            // gives /2015-02-01/file-systems/fs-1/policy.
            path = listOf(
                "2015-02-01",
                "file-systems",
                input.fileSystemId.toString().encodeLabel(),
                "policy",
            ).joinToString("/", prefix = "/")
        }

        builder.body = ByteArrayContent(serializePutFileSystemPolicyOperationBody(context, input))
        // setMissing leaves any Content-Type header that is already present in place.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }

        return builder
    }
}
