/*
 * Turns the HTTP response of a tag-creation call into a result or an exception. On a success
 * status no body is read and an empty response is built. Otherwise the error function reads the
 * body once, parses the error code and throws the matching typed exception. Error metadata from
 * the buffered response is attached to that exception.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.CreateTagsResponse
import aws.sdk.kotlin.services.efs.model.EfsException
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class CreateTagsOperationDeserializer : HttpDeserialize<CreateTagsResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): CreateTagsResponse {
        if (!call.response.status.isSuccess()) throwCreateTagsError(context, call)

        val builder = CreateTagsResponse.Builder()
        builder.correctErrors()

        return builder.build()
    }
}

private suspend fun throwCreateTagsError(context: ExecutionContext, call: HttpCall): Nothing {
    // The body stream is consumed here, so the per-code deserializers receive the copied call that
    // carries the buffered payload.
    val payload = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    // If the error document cannot be parsed, a generic EfsException wrapping the cause is thrown
    // instead, with metadata but no parsed details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val wrapper = EfsException("Failed to parse response as 'restJson1' error", ex)
        setAseErrorMetadata(wrapper, wrappedResponse, null)
        throw wrapper
    }

    // Codes other than the three listed fall back to a generic EfsException with the parsed
    // message.
    val exception = when (errorDetails.code) {
        "InternalServerError" -> InternalServerErrorDeserializer().deserialize(context, wrappedCall)
        "FileSystemNotFound" -> FileSystemNotFoundDeserializer().deserialize(context, wrappedCall)
        "BadRequest" -> BadRequestDeserializer().deserialize(context, wrappedCall)
        else -> EfsException(errorDetails.message)
    }

    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}
