/*
 * Turns a ListTagsForResource HTTP response into a ListTagsForResourceResponse, sending
 * non-success statuses to throwListTagsForResourceError.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.ListTagsForResourceResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class ListTagsForResourceOperationDeserializer : HttpDeserialize<ListTagsForResourceResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): ListTagsForResourceResponse {
        val response = call.response
        // That function returns Nothing, so everything below runs only for success statuses.
        if (!response.status.isSuccess()) throwListTagsForResourceError(context, call)

        val builder = ListTagsForResourceResponse.Builder()
        // A null body leaves the builder unparsed; correctErrors and build still run.
        response.body.readAll()?.let { deserializeListTagsForResourceOperationBody(builder, it) }
        builder.correctErrors()
        return builder.build()
    }
}
