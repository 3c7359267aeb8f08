/*
 * Turns the HTTP reply to the EFS CreateAccessPoint call into either a CreateAccessPointResponse
 * or a thrown exception. CreateAccessPointOperationDeserializer checks the status code. On failure
 * it calls throwCreateAccessPointError, which decodes the restJson1 error code and passes the call
 * to a deserializer chosen by that code. On success it fills a builder through
 * deserializeCreateAccessPointOperationBody, which walks the JSON object one field at a time. The
 * builder is then corrected and built, so it is the only state shared between the body parser and
 * the class.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.CreateAccessPointResponse
import aws.sdk.kotlin.services.efs.model.EfsException
import aws.sdk.kotlin.services.efs.model.LifeCycleState
import aws.sdk.kotlin.services.efs.model.Tag
import aws.sdk.kotlin.services.efs.serde.deserializeRootDirectoryDocument
import aws.smithy.kotlin.runtime.awsprotocol.ErrorDetails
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

internal suspend fun throwCreateAccessPointError(context: ExecutionContext, call: HttpCall): Nothing {
    // The body is read into bytes once, and wrappedCall carries those bytes so that each
    // deserializer chosen below still gets the payload.
    val payload = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails: ErrorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // If even the error envelope cannot be parsed, a generic EfsException is thrown with the
        // parse failure as its cause, and its metadata is set from the response with no error
        // details.
        val e = EfsException("Failed to parse response as 'restJson1' error", ex)
        e.setAseErrorMetadata(wrappedResponse, errorDetails = null)
        throw e
    }
    // Codes must match exactly; any other code, or none, falls to a plain EfsException carrying
    // the decoded message.
    val exception = when (errorDetails.code) {
        "InternalServerError" -> InternalServerErrorDeserializer().deserialize(context, wrappedCall)
        "AccessPointAlreadyExists" -> AccessPointAlreadyExistsDeserializer().deserialize(context, wrappedCall)
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall)
        "IncorrectFileSystemLifeCycleState" -> IncorrectFileSystemLifeCycleStateDeserializer().deserialize(context, wrappedCall)
        "AccessPointLimitExceeded" -> AccessPointLimitExceededDeserializer().deserialize(context, wrappedCall)
        "FileSystemNotFound" -> FileSystemNotFoundDeserializer().deserialize(context, wrappedCall)
        "BadRequest" -> BadRequestDeserializer().deserialize(context, wrappedCall)
        else -> EfsException(errorDetails.message)
    }
    // Metadata is attached to whichever exception was chosen, including the fallback, before it is
    // thrown.
    exception.setAseErrorMetadata(wrappedResponse, errorDetails)

    throw exception
}

/**
 * A field is set only when its key appears in the JSON; absent keys leave the builder's value as
 * it was.
 */
internal fun deserializeCreateAccessPointOperationBody(builder: CreateAccessPointResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val ACCESSPOINTARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("AccessPointArn"))
    val ACCESSPOINTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("AccessPointId"))
    val CLIENTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ClientToken"))
    val FILESYSTEMID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("FileSystemId"))
    val LIFECYCLESTATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("LifeCycleState"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    val OWNERID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("OwnerId"))
    val POSIXUSER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("PosixUser"))
    val ROOTDIRECTORY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("RootDirectory"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Tags"))
    // Registering the fields gives each descriptor the index that findNextFieldIndex reports when
    // its JSON name is met.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ACCESSPOINTARN_DESCRIPTOR)
        field(ACCESSPOINTID_DESCRIPTOR)
        field(CLIENTTOKEN_DESCRIPTOR)
        field(FILESYSTEMID_DESCRIPTOR)
        field(LIFECYCLESTATE_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(OWNERID_DESCRIPTOR)
        field(POSIXUSER_DESCRIPTOR)
        field(ROOTDIRECTORY_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when(findNextFieldIndex()) {
                ACCESSPOINTARN_DESCRIPTOR.index -> builder.accessPointArn = deserializeString()
                ACCESSPOINTID_DESCRIPTOR.index -> builder.accessPointId = deserializeString()
                CLIENTTOKEN_DESCRIPTOR.index -> builder.clientToken = deserializeString()
                FILESYSTEMID_DESCRIPTOR.index -> builder.fileSystemId = deserializeString()
                // The wire value arrives as a string and is mapped to the enum through
                // LifeCycleState.fromValue.
                LIFECYCLESTATE_DESCRIPTOR.index -> builder.lifeCycleState = deserializeString().let { LifeCycleState.fromValue(it) }
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                OWNERID_DESCRIPTOR.index -> builder.ownerId = deserializeString()
                POSIXUSER_DESCRIPTOR.index -> builder.posixUser = deserializePosixUserDocument(deserializer)
                ROOTDIRECTORY_DESCRIPTOR.index -> builder.rootDirectory = deserializeRootDirectoryDocument(deserializer)
                TAGS_DESCRIPTOR.index -> builder.tags = deserializer.deserializeList(TAGS_DESCRIPTOR) {
                    val col0 = mutableListOf<Tag>()
                    while (hasNextElement()) {
                        // null list elements are consumed and skipped
                        val el0 = if (nextHasValue()) {
                            deserializeTagDocument(deserializer)
                        } else {
                            // Reading the null token moves the reader past it, so for [tagA, null,
                            // tagB] the list ends up holding two tags.
                            deserializeNull()
                            continue
                        }
                        col0.add(el0)
                    }
                    col0
                }
                // A null index means the object has no more fields and ends the loop, while the
                // else branch skips the value of any unknown key so that parsing goes on.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}

internal class CreateAccessPointOperationDeserializer : HttpDeserialize<CreateAccessPointResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): CreateAccessPointResponse {
        val response = call.response
        // throwCreateAccessPointError returns Nothing, so the lines below run only for a success
        // status.
        if (!response.status.isSuccess()) throwCreateAccessPointError(context, call)

        val builder = CreateAccessPointResponse.Builder()
        // When readAll yields null, the body parser is never called and the builder keeps its
        // defaults.
        response.body.readAll()?.let { deserializeCreateAccessPointOperationBody(builder, it) }
        // correctErrors runs after parsing and before build, whatever fields the body did or did
        // not set.
        builder.correctErrors()
        return builder.build()
    }
}
