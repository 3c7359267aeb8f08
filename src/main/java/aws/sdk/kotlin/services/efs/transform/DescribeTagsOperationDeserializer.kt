/*
 * Turns the HTTP response of a DescribeTags call into a DescribeTagsResponse or a thrown
 * exception. DescribeTagsOperationDeserializer checks the status first. A failing status goes to
 * throwDescribeTagsError, which reads the restJson1 error code and hands the call to a
 * deserializer chosen by that code. A success status has its body read and passed to
 * deserializeDescribeTagsOperationBody, which fills a shared builder field by field and hands each
 * tag element to deserializeTagDocument on the same JsonDeserializer.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.DescribeTagsResponse
import aws.sdk.kotlin.services.efs.model.EfsException
import aws.sdk.kotlin.services.efs.model.Tag
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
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

internal suspend fun throwDescribeTagsError(context: ExecutionContext, call: HttpCall): Nothing {
    // The body is read into bytes here, and a copy of the call carrying those bytes as its payload
    // goes to the per-code deserializers and to the error metadata.
    val payload = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    // If the body does not parse as a restJson1 error, an EfsException is thrown instead, with the
    // parse failure as its cause and null error details in its metadata.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val exception = EfsException("Failed to parse response as 'restJson1' error", ex)
        exception.setAseErrorMetadata(wrappedResponse, null)
        throw exception
    }
    // Map the modeled error code to its exception type
    val exception = when (errorDetails.code) {
        "InternalServerError" -> InternalServerErrorDeserializer().deserialize(context, wrappedCall)
        "FileSystemNotFound" -> FileSystemNotFoundDeserializer().deserialize(context, wrappedCall)
        "BadRequest" -> BadRequestDeserializer().deserialize(context, wrappedCall)
        else -> EfsException(errorDetails.message)
    }
    // Every path that reaches here attaches the wrapped response and the parsed error details
    // before throwing. Any code without its own branch becomes a plain EfsException that carries
    // the parsed message.
    exception.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw exception
}

/**
 * Fields are matched by their JSON names through the descriptors. Unknown fields are skipped, and
 * the loop ends when findNextFieldIndex returns null at the end of the object.
 */
internal fun deserializeDescribeTagsOperationBody(builder: DescribeTagsResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val MARKER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Marker"))
    val NEXTMARKER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextMarker"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Tags"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MARKER_DESCRIPTOR)
        field(NEXTMARKER_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                MARKER_DESCRIPTOR.index -> builder.marker = deserializeString()
                NEXTMARKER_DESCRIPTOR.index -> builder.nextMarker = deserializeString()
                TAGS_DESCRIPTOR.index -> builder.tags = deserializer.deserializeList(TAGS_DESCRIPTOR) {
                    val col0 = mutableListOf<Tag>()
                    while (hasNextElement()) {
                        // Null list entries are consumed and dropped, so Tags [tagA, null, tagB]
                        // yields a two-element list.
                        val el0 = if (nextHasValue()) {
                            deserializeTagDocument(deserializer)
                        } else {
                            deserializeNull()
                            continue
                        }
                        col0.add(el0)
                    }
                    col0
                }

                null -> break@loop
                else -> skipValue()
            }
        }
    }
}

internal class DescribeTagsOperationDeserializer : HttpDeserialize<DescribeTagsResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): DescribeTagsResponse {
        val response = call.response
        // throwDescribeTagsError returns Nothing, so the lines below run only for a success
        // status.
        if (!response.status.isSuccess()) throwDescribeTagsError(context, call)

        val builder = DescribeTagsResponse.Builder()
        // The safe call skips parsing when readAll yields null, so marker, nextMarker and tags
        // stay unset.
        response.body.readAll()?.let { deserializeDescribeTagsOperationBody(builder, it) }
        builder.correctErrors()
        return builder.build()
    }
}
