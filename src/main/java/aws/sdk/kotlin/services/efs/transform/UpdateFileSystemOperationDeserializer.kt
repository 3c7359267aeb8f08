/*
 * Turns the HTTP reply of an UpdateFileSystem call into either an UpdateFileSystemResponse or a
 * thrown exception. UpdateFileSystemOperationDeserializer is the entry point: on a non-success
 * status it hands off to throwUpdateFileSystemError, and otherwise it fills a builder through
 * deserializeUpdateFileSystemOperationBody. The body function walks a JSON object field by field
 * and passes nested SizeInBytes and Tags values to their own document readers on the same
 * JsonDeserializer. The error path reads the body once and reuses those bytes for every later
 * parse.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.EfsException
import aws.sdk.kotlin.services.efs.model.LifeCycleState
import aws.sdk.kotlin.services.efs.model.PerformanceMode
import aws.sdk.kotlin.services.efs.model.ThroughputMode
import aws.sdk.kotlin.services.efs.model.UpdateFileSystemResponse
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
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
 * Always throws. The error code is parsed from the headers and body, then picks a typed exception
 * deserializer, and any code not in the table yields a plain EfsException carrying the parsed
 * message.
 */
internal suspend fun throwUpdateFileSystemError(context: ExecutionContext, call: HttpCall): Nothing {
    val payload = call.response.body.readAll()
    // The body stream is consumed by readAll, so the response is rebuilt around the buffered bytes
    // to let later readers see the same payload.
    val response = call.response.withPayload(payload)
    val errorDetails = try {
    RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch(ex: Exception) {
        // A body that cannot be parsed as a restJson1 error still surfaces as EfsException, with
        // the raw response attached as metadata and the parse failure as its cause.
        throw EfsException("Failed to parse response as 'restJson1' error", ex).also { it.setAseErrorMetadata(response) }
    }

    // The typed deserializers get this copy rather than the original call, whose body has already
    // been drained.
    val wrappedCall = call.copy(response = response)
    
    val exception = when(errorDetails.code) {
        "BadRequest" -> BadRequestDeserializer().deserialize(context, wrappedCall)
        "FileSystemNotFound" -> FileSystemNotFoundDeserializer().deserialize(context, wrappedCall)
        "ThroughputLimitExceeded" -> ThroughputLimitExceededDeserializer().deserialize(context, wrappedCall)
        "IncorrectFileSystemLifeCycleState" -> IncorrectFileSystemLifeCycleStateDeserializer().deserialize(context, wrappedCall)
        "InsufficientThroughputCapacity" -> InsufficientThroughputCapacityDeserializer().deserialize(context, wrappedCall)
        "InternalServerError" -> InternalServerErrorDeserializer().deserialize(context, wrappedCall)
        "TooManyRequests" -> TooManyRequestsDeserializer().deserialize(context, wrappedCall)
        else -> EfsException(errorDetails.message)
    }
    
    // Metadata is attached to both the typed and fallback exceptions before the throw, so callers
    // see the same response details either way.
    exception.setAseErrorMetadata(response, errorDetails)
    throw exception
}

/**
 * Fills the builder from a JSON object. Fields missing from the payload are left unset on the
 * builder.
 */
internal  fun deserializeUpdateFileSystemOperationBody(builder: UpdateFileSystemResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // Each descriptor's index comes from its position in the object descriptor built below, so the
    // when branches must refer to these same instances.
    val AVAILABILITYZONEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("AvailabilityZoneId"))
    val AVAILABILITYZONENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("AvailabilityZoneName"))
    val CREATIONTIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("CreationTime"))
    val CREATIONTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("CreationToken"))
    val ENCRYPTED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("Encrypted"))
    val FILESYSTEMARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("FileSystemArn"))
    val FILESYSTEMID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("FileSystemId"))
    val KMSKEYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("KmsKeyId"))
    val LIFECYCLESTATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("LifeCycleState"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    val NUMBEROFMOUNTTARGETS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("NumberOfMountTargets"))
    val OWNERID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("OwnerId"))
    val PERFORMANCEMODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("PerformanceMode"))
    val PROVISIONEDTHROUGHPUTINMIBPS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Double, JsonSerialName("ProvisionedThroughputInMibps"))
    val SIZEINBYTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("SizeInBytes"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Tags"))
    val THROUGHPUTMODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("ThroughputMode"))

    // Registration order fixes the index that findNextFieldIndex reports for each field name.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build { 
        field(AVAILABILITYZONEID_DESCRIPTOR)
        field(AVAILABILITYZONENAME_DESCRIPTOR)
        field(CREATIONTIME_DESCRIPTOR)
        field(CREATIONTOKEN_DESCRIPTOR)
        field(ENCRYPTED_DESCRIPTOR)
        field(FILESYSTEMARN_DESCRIPTOR)
        field(FILESYSTEMID_DESCRIPTOR)
        field(KMSKEYID_DESCRIPTOR)
        field(LIFECYCLESTATE_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(NUMBEROFMOUNTTARGETS_DESCRIPTOR)
        field(OWNERID_DESCRIPTOR)
        field(PERFORMANCEMODE_DESCRIPTOR)
        field(PROVISIONEDTHROUGHPUTINMIBPS_DESCRIPTOR)
        field(SIZEINBYTES_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
        field(THROUGHPUTMODE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Reads fields in whatever order they appear in the JSON, not in descriptor order.
        loop@while(true) {
            when(findNextFieldIndex()) {
                AVAILABILITYZONEID_DESCRIPTOR.index -> builder.availabilityZoneId = deserializeString()
                AVAILABILITYZONENAME_DESCRIPTOR.index -> builder.availabilityZoneName = deserializeString()
                // The timestamp arrives as text and is read as epoch seconds, so a value such as
                // "1.5" means one and a half seconds after the epoch.
                CREATIONTIME_DESCRIPTOR.index -> builder.creationTime = Instant.fromEpochSeconds(deserializeString())
                CREATIONTOKEN_DESCRIPTOR.index -> builder.creationToken = deserializeString()
                ENCRYPTED_DESCRIPTOR.index -> builder.encrypted = deserializeBoolean()
                FILESYSTEMARN_DESCRIPTOR.index -> builder.fileSystemArn = deserializeString()
                FILESYSTEMID_DESCRIPTOR.index -> builder.fileSystemId = deserializeString()
                KMSKEYID_DESCRIPTOR.index -> builder.kmsKeyId = deserializeString()
                // The enum fields (here, PerformanceMode and ThroughputMode) are read as strings
                // and then mapped through their fromValue functions.
                LIFECYCLESTATE_DESCRIPTOR.index -> builder.lifeCycleState = LifeCycleState.fromValue(deserializeString())
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                NUMBEROFMOUNTTARGETS_DESCRIPTOR.index -> builder.numberOfMountTargets = deserializeInt()
                OWNERID_DESCRIPTOR.index -> builder.ownerId = deserializeString()
                PERFORMANCEMODE_DESCRIPTOR.index -> builder.performanceMode = PerformanceMode.fromValue(deserializeString())
                PROVISIONEDTHROUGHPUTINMIBPS_DESCRIPTOR.index -> builder.provisionedThroughputInMibPs = deserializeDouble()
                // The nested object is read from the same deserializer, which continues at the
                // position where the SizeInBytes value starts.
                SIZEINBYTES_DESCRIPTOR.index -> builder.sizeInBytes = deserializeFileSystemSizeDocument(deserializer)
                TAGS_DESCRIPTOR.index -> {
                    builder.tags =
                        buildList {
                            // JSON nulls inside the array are consumed but not added, so [tagA,
                            // null, tagB] yields a two-element list. A repeated Tags key replaces
                            // the earlier list.
                            deserializer.deserializeList(TAGS_DESCRIPTOR) {
                                while(hasNextElement()) {
                                    if (nextHasValue()) {
                                        add(deserializeTagDocument(deserializer))
                                    }
                                    else {
                                        deserializeNull()
                                    }
                                }
                            }
                        }
                }
                THROUGHPUTMODE_DESCRIPTOR.index -> builder.throughputMode = ThroughputMode.fromValue(deserializeString())
                // A null index means the object has ended. Names not registered above reach the
                // else branch and are skipped, so new fields from the service do not break
                // parsing.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}

/**
 * Pipeline deserializer for UpdateFileSystem; errors and successful bodies follow the separate
 * paths described above.
 */
internal class UpdateFileSystemOperationDeserializer : HttpDeserialize<UpdateFileSystemResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): UpdateFileSystemResponse {
        val response = call.response
        // throwUpdateFileSystemError returns Nothing, so a failed status never reaches the
        // builder.
        if (!response.status.isSuccess()) throwUpdateFileSystemError(context, call)

        val builder = UpdateFileSystemResponse.Builder()
        // If readAll yields null, the body step is skipped and the builder keeps its defaults.
        response.body.readAll()?.let { deserializeUpdateFileSystemOperationBody(builder, it) }
        // Runs on every success, with or without a body, before the immutable response is built.
        builder.correctErrors()
        return builder.build()
    }
}
