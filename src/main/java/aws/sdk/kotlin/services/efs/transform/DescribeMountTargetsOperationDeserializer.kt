/*
 * Turns the HTTP result of a DescribeMountTargets call into either a DescribeMountTargetsResponse
 * or a thrown exception. The deserializer class checks the status first. A failed call goes to
 * throwDescribeMountTargetsError, which reads the error code from the body, picks a typed
 * exception and throws it. A successful call's body goes to
 * deserializeDescribeMountTargetsOperationBody, which fills a shared builder field by field from
 * the JSON before the class builds the result.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.DescribeMountTargetsResponse
import aws.sdk.kotlin.services.efs.model.EfsException
import aws.sdk.kotlin.services.efs.model.MountTargetDescription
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

internal suspend fun throwDescribeMountTargetsError(context: ExecutionContext, call: HttpCall) : Nothing {
    // The body is read once into payload, and wrappedCall carries a response rebuilt around those
    // bytes, so each per-code deserializer below can read the same bytes again.
    val payload = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // A body that cannot be parsed as a restJson1 error still yields an EfsException, with
        // response metadata but null error details.
        throw EfsException("Failed to parse response as 'restJson1' error", ex)
            .also { setAseErrorMetadata(it, wrappedResponse, null) }
    }

    // For example, the code "FileSystemNotFound" goes to FileSystemNotFoundDeserializer, and any
    // unlisted code falls back to a plain EfsException carrying the parsed message.
    val exception = when (errorDetails.code) {
        "InternalServerError" -> InternalServerErrorDeserializer().deserialize(context, wrappedCall)
        "AccessPointNotFound" -> AccessPointNotFoundDeserializer().deserialize(context, wrappedCall)
        "FileSystemNotFound" -> FileSystemNotFoundDeserializer().deserialize(context, wrappedCall)
        "MountTargetNotFound" -> MountTargetNotFoundDeserializer().deserialize(context, wrappedCall)
        "BadRequest" -> BadRequestDeserializer().deserialize(context, wrappedCall)
        else -> EfsException(errorDetails.message)
    }

    // Metadata is attached to whichever exception was chosen, including the fallback, before it is
    // thrown.
    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}

internal fun deserializeDescribeMountTargetsOperationBody(builder: DescribeMountTargetsResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // findNextFieldIndex matches JSON keys against these serial names, so the strings must equal
    // the wire names exactly.
    val MARKER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Marker"))
    val MOUNTTARGETS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("MountTargets"))
    val NEXTMARKER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextMarker"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MARKER_DESCRIPTOR)
        field(MOUNTTARGETS_DESCRIPTOR)
        field(NEXTMARKER_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            // Reads one key per pass until findNextFieldIndex returns null at the end of the
            // object; keys not described above are skipped with skipValue.
            when(findNextFieldIndex()) {
                MARKER_DESCRIPTOR.index -> builder.marker = deserializeString()
                MOUNTTARGETS_DESCRIPTOR.index -> builder.mountTargets = deserializer.deserializeList(MOUNTTARGETS_DESCRIPTOR) {
                    val col0 = mutableListOf<MountTargetDescription>()
                    while(hasNextElement()) {
                        // Null list elements are consumed and dropped, so [a, null, b] yields a
                        // two-element mountTargets list.
                        if (nextHasValue())  {
                            val el0 = deserializeMountTargetDescriptionDocument(deserializer)
                            col0.add(el0)
                        } else deserializeNull()
                    }
                    col0
                }
                NEXTMARKER_DESCRIPTOR.index -> builder.nextMarker = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}

internal class DescribeMountTargetsOperationDeserializer : HttpDeserialize<DescribeMountTargetsResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): DescribeMountTargetsResponse {
        val response = call.response
        // throwDescribeMountTargetsError returns Nothing, so nothing below runs for a non-success
        // status.
        if (!response.status.isSuccess()) throwDescribeMountTargetsError(context, call)

        val builder = DescribeMountTargetsResponse.Builder()
        // When readAll gives null, the builder keeps its defaults and is still built.
        response.body.readAll()?.let { deserializeDescribeMountTargetsOperationBody(builder, it) }
        builder.correctErrors()
        return builder.build()
    }
}
