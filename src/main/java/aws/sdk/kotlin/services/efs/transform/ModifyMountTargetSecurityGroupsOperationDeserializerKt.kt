/*
 * Converts a failed security-group change into a thrown exception. It reads the body once and
 * wraps the response and call around those bytes. It then parses the restJson1 error code and
 * message and maps the code to a matching deserializer. Unknown codes become a plain EfsException
 * with the parsed message. Error metadata is attached in every case before the throw.
 */
@file:JvmName("ModifyMountTargetSecurityGroupsOperationDeserializerKt")

package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.EfsException
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal suspend fun throwModifyMountTargetSecurityGroupsError(context: ExecutionContext, call: HttpCall): Nothing {
    // The payload is held in memory so the same bytes can be parsed here and also passed to the
    // chosen deserializer through wrappedCall.
    val payload = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    // If the error body cannot be parsed, a generic EfsException is thrown at once, with metadata
    // from the response but no error details.
    val errorDetails = try{ RestJsonErrorDeserializer.deserialize(call.response.headers, payload) } catch (ex: Exception) {
        throw EfsException("Failed to parse response as 'restJson1' error", ex).apply {
            setAseErrorMetadata(wrappedResponse, null)
        }
    }

    // For example, the code "MountTargetNotFound" selects MountTargetNotFoundDeserializer, which
    // reads the wrapped call.
    val ex = when(errorDetails.code) {
        "BadRequest" -> BadRequestDeserializer().deserialize(context, wrappedCall)
        "IncorrectMountTargetState" -> IncorrectMountTargetStateDeserializer().deserialize(context, wrappedCall)
        "InternalServerError" -> InternalServerErrorDeserializer().deserialize(context, wrappedCall)
        "MountTargetNotFound" -> MountTargetNotFoundDeserializer().deserialize(context, wrappedCall)
        "SecurityGroupLimitExceeded" -> SecurityGroupLimitExceededDeserializer().deserialize(context, wrappedCall)
        "SecurityGroupNotFound" -> SecurityGroupNotFoundDeserializer().deserialize(context, wrappedCall)
        else -> EfsException(errorDetails.message)
    }

    // Runs for every branch, including the fallback, so each thrown exception carries the response
    // and parsed error details.
    ex.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw ex
}
