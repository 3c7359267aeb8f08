/*
 * Builds the HTTP DELETE request for DeleteAccessPoint, placing the access point id in the URL
 * path and setting no body.
 */
package aws.sdk.kotlin.services.efs.serde

import aws.sdk.kotlin.services.efs.model.DeleteAccessPointRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DeleteAccessPointOperationSerializer : HttpSerialize<DeleteAccessPointRequest> {
    override suspend fun serialize(context: ExecutionContext, input: DeleteAccessPointRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.DELETE

        builder.url {
            // A null id fails with IllegalArgumentException before the path is set; after the
            // check the compiler treats the id as non-null. For id "fsap-1" the path is
            // "/2015-02-01/access-points/fsap-1".
            require(input.accessPointId != null) { "accessPointId is bound to the URI and must not be null" }
            path = listOf("2015-02-01", "access-points", input.accessPointId.encodeLabel()).joinToString("/", prefix = "/")
        }

        return builder
    }
}
