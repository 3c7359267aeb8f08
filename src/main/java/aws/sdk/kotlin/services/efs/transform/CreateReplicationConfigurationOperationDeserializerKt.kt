/*
 * Handles CreateReplicationConfiguration responses in two separate paths.
 * throwCreateReplicationConfigurationError maps a failed response to a typed exception and throws
 * it. It reads the body once, gets the code and message with RestJsonErrorDeserializer and picks a
 * deserializer for eight known codes. Response metadata is attached before the throw.
 * deserializeCreateReplicationConfigurationOperationBody fills the response builder from a
 * successful JSON body. It turns CreationTime into an Instant and Destinations into a list parsed
 * by deserializeDestinationDocument.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.CreateReplicationConfigurationResponse
import aws.sdk.kotlin.services.efs.model.Destination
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
import aws.smithy.kotlin.runtime.time.Instant

/**
 * The return type is Nothing: no path returns normally, so a caller can end a failure branch with
 * this call.
 */
internal suspend fun throwCreateReplicationConfigurationError(context: ExecutionContext, call: HttpCall): Nothing {
    // The body is read once and re-attached, so each error deserializer below reads the same bytes.
    val payload = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(payload)
    // Typed error deserializers get this copy, whose response holds the bytes already read.
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // A body that cannot be read as a restJson1 error becomes a generic EfsException with the
        // parse failure as cause. Its metadata carries the response and null error details.
        throw EfsException("Failed to parse response as 'restJson1' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }
    // Unlisted codes fall back to a plain EfsException carrying the service's message.
    val exception = when (errorDetails.code) {
        "BadRequest" -> BadRequestDeserializer().deserialize(context, wrappedCall)
        "FileSystemLimitExceeded" -> FileSystemLimitExceededDeserializer().deserialize(context, wrappedCall)
        "FileSystemNotFound" -> FileSystemNotFoundDeserializer().deserialize(context, wrappedCall)
        "IncorrectFileSystemLifeCycleState" -> IncorrectFileSystemLifeCycleStateDeserializer().deserialize(context, wrappedCall)
        "InsufficientThroughputCapacity" -> InsufficientThroughputCapacityDeserializer().deserialize(context, wrappedCall)
        "InternalServerError" -> InternalServerErrorDeserializer().deserialize(context, wrappedCall)
        "ThroughputLimitExceeded" -> ThroughputLimitExceededDeserializer().deserialize(context, wrappedCall)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall)
        else -> EfsException(errorDetails.message)
    }
    // Every branch, the fallback included, gets the same response and parsed details attached
    // before the throw.
    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}

/**
 * Descriptors are rebuilt on each call. A key is recognised only if its descriptor is registered
 * in OBJ_DESCRIPTOR, and its JsonSerialName must match the body's key.
 */
internal fun deserializeCreateReplicationConfigurationOperationBody(builder: CreateReplicationConfigurationResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val CREATIONTIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("CreationTime"))
    val DESTINATIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Destinations"))
    val ORIGINALSOURCEFILESYSTEMARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("OriginalSourceFileSystemArn"))
    val SOURCEFILESYSTEMARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("SourceFileSystemArn"))
    val SOURCEFILESYSTEMID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("SourceFileSystemId"))
    val SOURCEFILESYSTEMOWNERID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("SourceFileSystemOwnerId"))
    val SOURCEFILESYSTEMREGION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("SourceFileSystemRegion"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CREATIONTIME_DESCRIPTOR)
        field(DESTINATIONS_DESCRIPTOR)
        field(ORIGINALSOURCEFILESYSTEMARN_DESCRIPTOR)
        field(SOURCEFILESYSTEMARN_DESCRIPTOR)
        field(SOURCEFILESYSTEMID_DESCRIPTOR)
        field(SOURCEFILESYSTEMOWNERID_DESCRIPTOR)
        field(SOURCEFILESYSTEMREGION_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Each turn reads one key: a known key sets its builder member, an unknown key's value is
        // skipped, and null ends the object. Absent keys leave their members unset.
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // The timestamp's text is passed to Instant.fromEpochSeconds, so a JSON value of
                // 12.5 becomes an instant twelve and a half seconds past the epoch.
                CREATIONTIME_DESCRIPTOR.index -> builder.creationTime = Instant.fromEpochSeconds(deserializeString())
                // The list is read through the outer deserializer, and each non-null element is
                // parsed from that same stream by deserializeDestinationDocument. For [d1, null,
                // d2] the builder gets a list of two Destinations.
                DESTINATIONS_DESCRIPTOR.index -> builder.destinations = deserializer.deserializeList(DESTINATIONS_DESCRIPTOR) {
                    val col0 = mutableListOf<Destination>()
                    while (hasNextElement()) {
                        // null elements are consumed and dropped
                        if (nextHasValue()) col0.add(deserializeDestinationDocument(deserializer)) else deserializeNull()
                    }
                    col0
                }
                ORIGINALSOURCEFILESYSTEMARN_DESCRIPTOR.index -> builder.originalSourceFileSystemArn = deserializeString()
                SOURCEFILESYSTEMARN_DESCRIPTOR.index -> builder.sourceFileSystemArn = deserializeString()
                SOURCEFILESYSTEMID_DESCRIPTOR.index -> builder.sourceFileSystemId = deserializeString()
                SOURCEFILESYSTEMOWNERID_DESCRIPTOR.index -> builder.sourceFileSystemOwnerId = deserializeString()
                SOURCEFILESYSTEMREGION_DESCRIPTOR.index -> builder.sourceFileSystemRegion = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
