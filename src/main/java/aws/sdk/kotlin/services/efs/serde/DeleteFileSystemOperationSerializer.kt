package aws.sdk.kotlin.services.efs.serde

import aws.sdk.kotlin.services.efs.model.DeleteFileSystemRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

class DeleteFileSystemOperationSerializer : HttpSerializer.NonStreaming<DeleteFileSystemRequest> {
    override fun serialize(context: ExecutionContext, input: DeleteFileSystemRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.DELETE

        builder.url {
            // The ID is a URI label, so a null ID leaves no valid path. require fails before any
            // request is sent.
            require(input.fileSystemId != null) { "fileSystemId is bound to the URI and must not be null" }
            path.encodedSegments {
                // Resulting path: /2015-02-01/file-systems/{fileSystemId}, with the ID
                // label-encoded.
                add(PercentEncoding.Path.encode("2015-02-01"))
                add(PercentEncoding.Path.encode("file-systems"))
                add(PercentEncoding.SmithyLabel.encode(input.fileSystemId))
            }
        }

        return builder
    }
}
