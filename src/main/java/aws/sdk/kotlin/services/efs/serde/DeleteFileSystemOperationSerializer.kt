/*
 * Builds the HTTP DELETE request for DeleteFileSystem, with the file system id as the last URL
 * path segment and no body.
 */
package aws.sdk.kotlin.services.efs.serde

import aws.sdk.kotlin.services.efs.model.DeleteFileSystemRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DeleteFileSystemOperationSerializer : HttpSerialize<DeleteFileSystemRequest> {
    override suspend fun serialize(context: ExecutionContext, input: DeleteFileSystemRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.DELETE

        builder.url {
            // A null id fails with IllegalArgumentException before the path is set. For id "fs-12"
            // the path is "/2015-02-01/file-systems/fs-12".
            require(input.fileSystemId != null) { "fileSystemId is bound to the URI and must not be null" }
            path = listOf("2015-02-01", "file-systems", input.fileSystemId.encodeLabel()).joinToString("/", prefix = "/")
        }

        return builder
    }
}
