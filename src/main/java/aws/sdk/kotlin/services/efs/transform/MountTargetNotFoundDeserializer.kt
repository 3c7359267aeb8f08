/*
 * Turns an HTTP error response into a MountTargetNotFound exception. The whole body is read, and
 * its bytes go to deserializeMountTargetNotFoundError, which fills a builder; correctErrors and
 * build then run on that builder.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.MountTargetNotFound
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class MountTargetNotFoundDeserializer : HttpDeserialize<MountTargetNotFound> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): MountTargetNotFound {
        val response = call.response
        val builder = MountTargetNotFound.Builder()
        // When readAll yields null, parsing is skipped, but the empty builder still goes through
        // correctErrors and build.
        response.body.readAll()?.let { payload -> deserializeMountTargetNotFoundError(builder, payload) }
        builder.correctErrors()
        return builder.build()
    }
}
