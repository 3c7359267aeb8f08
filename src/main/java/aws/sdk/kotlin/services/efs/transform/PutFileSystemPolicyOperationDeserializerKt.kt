/*
 * Holds the two helpers that the PutFileSystemPolicy deserializer calls. One reads the restJson1
 * error code of a failed response and throws the modeled exception that matches it. The other
 * copies FileSystemId and Policy from a successful JSON body into the response builder.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.EfsException
import aws.sdk.kotlin.services.efs.model.PutFileSystemPolicyResponse
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * The return type is Nothing because every path ends in a throw, either for an error body that
 * cannot be parsed or for the exception mapped from its code.
 */
internal suspend fun throwPutFileSystemPolicyError(context: ExecutionContext, call: HttpCall): Nothing {
    val payload = call.response.body.readAll()
    // readAll consumes the body stream, so the buffered payload is put back into a copied response
    // and call, which lets each per-code deserializer read it again.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = run {
        try {
            RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
        } catch (ex: Exception) {
            // If the error envelope itself cannot be parsed, a generic EfsException wrapping the
            // cause is thrown, carrying metadata from the wrapped response but no error details.
            val e = EfsException("Failed to parse response as 'restJson1' error", ex)
            setAseErrorMetadata(e, wrappedResponse, null)
            throw e
        }
    }

    // Map the error code to its modeled exception; unknown codes fall back to EfsException
    val exception = when (errorDetails.code) {
        "InternalServerError" -> InternalServerErrorDeserializer().deserialize(context, wrappedCall)
        "IncorrectFileSystemLifeCycleState" -> IncorrectFileSystemLifeCycleStateDeserializer().deserialize(context, wrappedCall)
        "FileSystemNotFound" -> FileSystemNotFoundDeserializer().deserialize(context, wrappedCall)
        "InvalidPolicyException" -> InvalidPolicyExceptionDeserializer().deserialize(context, wrappedCall)
        "BadRequest" -> BadRequestDeserializer().deserialize(context, wrappedCall)
        else -> EfsException(errorDetails.message)
    }
    // Metadata is attached to whichever exception was chosen, including the fallback EfsException
    // built from the error message.
    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}

internal fun deserializePutFileSystemPolicyOperationBody(builder: PutFileSystemPolicyResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val FILESYSTEMID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("FileSystemId"))
    val POLICY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Policy"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FILESYSTEMID_DESCRIPTOR)
        field(POLICY_DESCRIPTOR)
    }

    // Reads fields until findNextFieldIndex returns null at the end of the object, and skips
    // unknown keys so that extra fields do not break parsing; for example
    // {"FileSystemId":"x","Extra":1} sets only fileSystemId.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        while (true) {
            when (findNextFieldIndex()) {
                FILESYSTEMID_DESCRIPTOR.index -> {
                    builder.fileSystemId = deserializeString()
                }
                POLICY_DESCRIPTOR.index -> {
                    builder.policy = deserializeString()
                }
                null -> break
                else -> skipValue()
            }
        }
    }
}
