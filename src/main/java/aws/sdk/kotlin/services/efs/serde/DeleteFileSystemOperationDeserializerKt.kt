/*
 * Raises the exception for a failed DeleteFileSystem response. The restJson1 error details are
 * parsed from the headers and the already-read payload, and the error code selects one of four
 * typed deserializers: BadRequest, InternalServerError, FileSystemInUse or FileSystemNotFound. An
 * unmatched code yields an EfsException built from the reported message. Every branch sets error
 * metadata and throws, so the function never returns.
 */
package aws.sdk.kotlin.services.efs.serde

import aws.sdk.kotlin.services.efs.model.EfsException
import aws.sdk.kotlin.services.efs.transform.BadRequestDeserializer
import aws.sdk.kotlin.services.efs.transform.FileSystemNotFoundDeserializer
import aws.sdk.kotlin.services.efs.transform.InternalServerErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal suspend fun throwDeleteFileSystemError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload is attached to a copied response because the caller has already consumed the
    // body, and the typed deserializers read from wrappedCall.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // When parsing the error itself fails, an EfsException wraps the cause and gets metadata
        // without error details.
        throw EfsException("Failed to parse response as 'restJson1' error", ex).also {
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }
    when (errorDetails.code) {
        "BadRequest" -> {
            val err = BadRequestDeserializer().deserialize(context, wrappedCall)
            setAseErrorMetadata(err, wrappedResponse, errorDetails)
            throw err
        }
        "InternalServerError" -> {
            val err = InternalServerErrorDeserializer().deserialize(context, wrappedCall)
            setAseErrorMetadata(err, wrappedResponse, errorDetails)
            throw err
        }
        "FileSystemInUse" -> {
            val err = FileSystemInUseDeserializer().deserialize(context, wrappedCall)
            setAseErrorMetadata(err, wrappedResponse, errorDetails)
            throw err
        }
        "FileSystemNotFound" -> {
            val err = FileSystemNotFoundDeserializer().deserialize(context, wrappedCall)
            setAseErrorMetadata(err, wrappedResponse, errorDetails)
            throw err
        }
        else -> {
            val err = EfsException(errorDetails.message)
            setAseErrorMetadata(err, wrappedResponse, errorDetails)
            throw err
        }
    }
}
