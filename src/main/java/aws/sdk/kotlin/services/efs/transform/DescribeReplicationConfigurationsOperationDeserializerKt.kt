/*
 * Handles DescribeReplicationConfigurations responses. throwDescribeReplicationConfigurationsError
 * maps a failed response to one of five typed errors, or to a generic EfsException for other
 * codes, and throws it. It reads the body once and gets the code and message with
 * RestJsonErrorDeserializer. Response metadata is attached to the chosen exception.
 * deserializeDescribeReplicationConfigurationsOperationBody fills the builder from a successful
 * JSON body. It reads the NextToken paging string and a Replications list parsed by
 * deserializeReplicationConfigurationDescriptionDocument.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.DescribeReplicationConfigurationsResponse
import aws.sdk.kotlin.services.efs.model.EfsException
import aws.sdk.kotlin.services.efs.model.ReplicationConfigurationDescription
import aws.sdk.kotlin.services.efs.serde.ReplicationNotFoundDeserializer
import aws.sdk.kotlin.services.efs.serde.deserializeReplicationConfigurationDescriptionDocument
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

/**
 * The return type is Nothing, so every path ends in a throw.
 */
internal suspend fun throwDescribeReplicationConfigurationsError(context: ExecutionContext, call: HttpCall): Nothing {
    // The body is read once and re-attached, so each error deserializer below reads the same bytes.
    val payload = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(payload)
    // Typed error deserializers get this copy, whose response holds the bytes already read.
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // If code and message cannot be parsed, a generic EfsException is thrown at once with the
        // failure as cause and null error details in its metadata.
        throw EfsException("Failed to parse response as 'restJson1' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }
    // Unlisted codes fall back to a plain EfsException carrying the service's message.
    val exception = when (errorDetails.code) {
        "BadRequest" -> BadRequestDeserializer().deserialize(context, wrappedCall)
        "FileSystemNotFound" -> FileSystemNotFoundDeserializer().deserialize(context, wrappedCall)
        "InternalServerError" -> InternalServerErrorDeserializer().deserialize(context, wrappedCall)
        "ReplicationNotFound" -> ReplicationNotFoundDeserializer().deserialize(context, wrappedCall)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall)
        else -> EfsException(errorDetails.message)
    }
    // Every branch, the fallback included, gets the response and parsed details attached here.
    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}

internal fun deserializeDescribeReplicationConfigurationsOperationBody(builder: DescribeReplicationConfigurationsResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))
    val REPLICATIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Replications"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(NEXTTOKEN_DESCRIPTOR)
        field(REPLICATIONS_DESCRIPTOR)
    }

    // Each turn reads one key: a known key sets its member, an unknown key's value is skipped, and
    // null ends the object, so absent keys stay unset.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                // Elements come from the outer deserializer's stream, and null entries are
                // consumed and dropped, so [r1, null, r2] yields two descriptions.
                REPLICATIONS_DESCRIPTOR.index -> builder.replications = deserializer.deserializeList(REPLICATIONS_DESCRIPTOR) {
                    val col0 = mutableListOf<ReplicationConfigurationDescription>()
                    while (hasNextElement()) {
                        // null elements are consumed and dropped
                        if (nextHasValue()) col0.add(deserializeReplicationConfigurationDescriptionDocument(deserializer)) else deserializeNull()
                    }
                    col0
                }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
