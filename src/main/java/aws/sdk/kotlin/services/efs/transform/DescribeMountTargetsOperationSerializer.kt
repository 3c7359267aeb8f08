/*
 * Builds the GET request for DescribeMountTargets. The request has a fixed path and no body. Each
 * non-null input field becomes one query parameter, and null fields are left out.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.DescribeMountTargetsRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.net.parameters
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DescribeMountTargetsOperationSerializer : HttpSerialize<DescribeMountTargetsRequest> {
    override suspend fun serialize(context: ExecutionContext, input: DescribeMountTargetsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET
        builder.url {
            // The path is constant, so every input value travels in the query string.
            path = "/2015-02-01/mount-targets"
            parameters {
                // Only fields that are set are appended, so a request with just fileSystemId
                // produces a single FileSystemId parameter.
                input.accessPointId?.let { parameter ->
                    append("AccessPointId", parameter)
                }
                input.fileSystemId?.let { parameter ->
                    append("FileSystemId", parameter)
                }
                input.marker?.let { parameter ->
                    append("Marker", parameter)
                }
                // maxItems is the only non-string field here and is sent as its decimal text, so
                // 10 becomes "10".
                input.maxItems?.let { parameter ->
                    append("MaxItems", parameter.toString())
                }
                input.mountTargetId?.let { parameter ->
                    append("MountTargetId", parameter)
                }
            }
        }
        return builder
    }
}
