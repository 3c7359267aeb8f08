/*
 * Parses DescribeAccessPoints success bodies and turns failed responses into thrown exceptions.
 * The success path fills the response builder with the AccessPoints list and the optional
 * NextToken. The error path reads the body once and attaches those bytes to a wrapped response, so
 * the error-specific deserializers can read them again. It picks a deserializer by the restJson1
 * error code and throws the result with error metadata attached.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.AccessPointDescription
import aws.sdk.kotlin.services.efs.model.DescribeAccessPointsResponse
import aws.sdk.kotlin.services.efs.model.EfsException
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeDescribeAccessPointsOperationBody(builder: DescribeAccessPointsResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    
    val ACCESSPOINTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("AccessPoints"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        
        field(ACCESSPOINTS_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
    }
    
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        while (true) {
            when (findNextFieldIndex()) {
                ACCESSPOINTS_DESCRIPTOR.index -> builder.accessPoints =
                            deserializer.deserializeList(ACCESSPOINTS_DESCRIPTOR) {
                                // JSON null entries are consumed and dropped rather than added, so
                                // a list of [a, null, b] gives two elements.
                                val col0 = mutableListOf<AccessPointDescription>()
                                while (hasNextElement()) {
                                    val el0 = if (nextHasValue()) { 
                                            deserializeAccessPointDescriptionDocument(deserializer)
                                        } else { deserializeNull(); continue }
                                    col0.add(el0)
                                }
                                col0
                            }
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                null -> break
                else -> skipValue()
            }
        }
    }
}

/**
 * Declared as returning Nothing because every path ends in a throw.
 */
internal suspend fun throwDescribeAccessPointsError(context: ExecutionContext, call: HttpCall): Nothing {
    val payload = call.response.body.readAll()
    // readAll drains the body stream, so the bytes are put back on a new response through
    // withPayload, and the call copy carrying it is what the error deserializers receive.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    // If the error code and message can't be parsed, a generic EfsException is thrown with
    // metadata but with no error details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw EfsException("Failed to parse response as 'restJson1' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }
    // Unrecognized codes fall back to a plain EfsException that carries the parsed message.
    val error = when (errorDetails.code) {
        "InternalServerError" -> InternalServerErrorDeserializer().deserialize(context, wrappedCall)
        "AccessPointNotFound" -> AccessPointNotFoundDeserializer().deserialize(context, wrappedCall)
        "FileSystemNotFound" -> FileSystemNotFoundDeserializer().deserialize(context, wrappedCall)
        "BadRequest" -> BadRequestDeserializer().deserialize(context, wrappedCall)
        else -> EfsException(errorDetails.message)
    }
    
    // Metadata is attached to whichever exception was chosen above before it is thrown.
    setAseErrorMetadata(error, wrappedResponse, errorDetails)
    throw error
}
