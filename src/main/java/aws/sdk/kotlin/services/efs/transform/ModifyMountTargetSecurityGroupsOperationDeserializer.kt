/*
 * Turns the HTTP result of a mount-target security-group change into a response. Any non-success
 * status goes to the error thrower. A success yields a response built without reading anything
 * from the body.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.ModifyMountTargetSecurityGroupsResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class ModifyMountTargetSecurityGroupsOperationDeserializer : HttpDeserialize<ModifyMountTargetSecurityGroupsResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): ModifyMountTargetSecurityGroupsResponse {
        // The thrower returns Nothing, so on failure control never reaches the builder below.
        if (!call.response.status.isSuccess()) throwModifyMountTargetSecurityGroupsError(context, call)

        val builder = ModifyMountTargetSecurityGroupsResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}
