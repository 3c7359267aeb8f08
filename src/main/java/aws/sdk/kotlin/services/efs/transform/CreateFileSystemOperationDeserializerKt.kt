/*
 * Handles the two outcomes of a CreateFileSystem HTTP call. On failure, throwCreateFileSystemError
 * buffers the body, parses the restJson1 error code and message, and picks the matching typed
 * exception deserializer or falls back to EfsException; it then attaches response metadata and
 * throws. On success, deserializeCreateFileSystemOperationBody walks the JSON body and fills a
 * CreateFileSystemResponse builder field by field, leaving correction and building to its caller.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.CreateFileSystemResponse
import aws.sdk.kotlin.services.efs.model.EfsException
import aws.sdk.kotlin.services.efs.model.LifeCycleState
import aws.sdk.kotlin.services.efs.model.PerformanceMode
import aws.sdk.kotlin.services.efs.model.Tag
import aws.sdk.kotlin.services.efs.model.ThroughputMode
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
 * Declared Nothing: every path ends in a throw, either the parse-failure EfsException or the
 * mapped exception.
 */
internal suspend fun throwCreateFileSystemError(context: ExecutionContext, call: HttpCall): Nothing {
    // The body is read once and re-attached, so each error deserializer below reads the same bytes.
    val payload = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(payload)
    // Only the copy carries the buffered body, and the typed deserializers receive wrappedCall,
    // not call.
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        // Derives the error code and message from the response headers and the buffered payload.
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // A body that cannot be read as an error becomes a generic EfsException that keeps the
        // cause; metadata is attached with null details because none were parsed.
        throw EfsException("Failed to parse response as 'restJson1' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }
    // Unlisted codes fall back to a plain EfsException carrying the service's message.
    val exception = when (errorDetails.code) {
        "BadRequest" -> BadRequestDeserializer().deserialize(context, wrappedCall)
        "FileSystemLimitExceeded" -> FileSystemLimitExceededDeserializer().deserialize(context, wrappedCall)
        "InsufficientThroughputCapacity" -> InsufficientThroughputCapacityDeserializer().deserialize(context, wrappedCall)
        "InternalServerError" -> InternalServerErrorDeserializer().deserialize(context, wrappedCall)
        "ThroughputLimitExceeded" -> ThroughputLimitExceededDeserializer().deserialize(context, wrappedCall)
        else -> EfsException(errorDetails.message)
    }
    // Runs for typed and fallback exceptions alike. For example, code "BadRequest" yields the
    // BadRequest built from the body, which then gets the response and the parsed details attached
    // before it is thrown.
    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}

/**
 * Only fills the builder; correctErrors and build are left to whoever calls this.
 */
internal fun deserializeCreateFileSystemOperationBody(builder: CreateFileSystemResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val AVAILABILITYZONEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("AvailabilityZoneId"))
    val AVAILABILITYZONENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("AvailabilityZoneName"))
    // Timestamp kind; the JSON value is read as text and then converted as epoch seconds in the
    // loop.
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
    // Registering a field gives it the index that findNextFieldIndex returns for its JSON key.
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

    // Keys are read in whatever order the body lists them; a key absent from the body leaves its
    // builder field untouched.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                AVAILABILITYZONEID_DESCRIPTOR.index -> builder.availabilityZoneId = deserializeString()
                AVAILABILITYZONENAME_DESCRIPTOR.index -> builder.availabilityZoneName = deserializeString()
                // The timestamp is taken as a string and converted by Instant.fromEpochSeconds,
                // that is, as seconds since the Unix epoch.
                CREATIONTIME_DESCRIPTOR.index -> builder.creationTime = Instant.fromEpochSeconds(deserializeString())
                CREATIONTOKEN_DESCRIPTOR.index -> builder.creationToken = deserializeString()
                ENCRYPTED_DESCRIPTOR.index -> builder.encrypted = deserializeBoolean()
                FILESYSTEMARN_DESCRIPTOR.index -> builder.fileSystemArn = deserializeString()
                FILESYSTEMID_DESCRIPTOR.index -> builder.fileSystemId = deserializeString()
                KMSKEYID_DESCRIPTOR.index -> builder.kmsKeyId = deserializeString()
                // LifeCycleState, PerformanceMode and ThroughputMode are all read as strings and
                // mapped by fromValue. For ThroughputMode, "elastic" gives Elastic and an unlisted
                // string gives SdkUnknown rather than an error.
                LIFECYCLESTATE_DESCRIPTOR.index -> builder.lifeCycleState = LifeCycleState.fromValue(deserializeString())
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                NUMBEROFMOUNTTARGETS_DESCRIPTOR.index -> builder.numberOfMountTargets = deserializeInt()
                OWNERID_DESCRIPTOR.index -> builder.ownerId = deserializeString()
                PERFORMANCEMODE_DESCRIPTOR.index -> builder.performanceMode = PerformanceMode.fromValue(deserializeString())
                // Read as a Double, the same type as the request's provisionedThroughputInMibps.
                PROVISIONEDTHROUGHPUTINMIBPS_DESCRIPTOR.index -> builder.provisionedThroughputInMibps = deserializeDouble()
                // SizeInBytes is a nested object; its reader shares this deserializer and consumes
                // the whole object before the loop continues.
                SIZEINBYTES_DESCRIPTOR.index -> builder.sizeInBytes = deserializeFileSystemSizeDocument(deserializer)
                // Tags is rebuilt as a new list each time the key is seen, so a body with two tag
                // objects and one null gives a two-element list.
                TAGS_DESCRIPTOR.index -> builder.tags = deserializer.deserializeList(TAGS_DESCRIPTOR) {
                    val col0 = mutableListOf<Tag>()
                    while (hasNextElement()) {
                        // null elements are consumed and dropped
                        if (nextHasValue()) col0.add(deserializeTagDocument(deserializer)) else deserializeNull()
                    }
                    col0
                }
                THROUGHPUTMODE_DESCRIPTOR.index -> builder.throughputMode = ThroughputMode.fromValue(deserializeString())
                // null means the end of the object was reached; keys not listed above fall through
                // to skipValue and are ignored.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
