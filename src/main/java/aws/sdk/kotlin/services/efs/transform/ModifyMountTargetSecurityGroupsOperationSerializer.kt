/*
 * Builds the PUT request that replaces a mount target's security groups. The path comes from fixed
 * segments around the encoded mount target id. The body comes from the separate body serializer,
 * and a JSON content type is added when none is set.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.ModifyMountTargetSecurityGroupsRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class ModifyMountTargetSecurityGroupsOperationSerializer : HttpSerialize<ModifyMountTargetSecurityGroupsRequest> {
    override suspend fun serialize(context: ExecutionContext, input: ModifyMountTargetSecurityGroupsRequest): HttpRequestBuilder {
        return HttpRequestBuilder().apply {
            method = HttpMethod.PUT
            url {
                val segments = mutableListOf<String>()
                segments.add("2015-02-01")
                segments.add("mount-targets")
                segments.add(input.mountTargetId.toString().encodeLabel())
                segments.add("security-groups")
                // For a mountTargetId of "fsmt-1", this gives
                // "/2015-02-01/mount-targets/fsmt-1/security-groups".
                path = segments.joinToString(separator = "/", prefix = "/")
            }

            // The body serializer receives the same context and input. The path above does not
            // depend on its result.
            val payload = serializeModifyMountTargetSecurityGroupsOperationBody(context, input)
            body = ByteArrayContent(payload)
            // setMissing leaves any Content-Type header that is already present unchanged.
            if (body !is HttpBody.Empty) {
                headers.setMissing("Content-Type", "application/json")
            }
        }
    }
}
