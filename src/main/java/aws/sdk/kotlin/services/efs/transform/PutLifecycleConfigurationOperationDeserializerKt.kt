/*
 * Maps a failed response to a thrown exception and parses a successful JSON body into the response
 * builder. The error path reads the body once, then puts those bytes into a copied call so the
 * chosen error deserializer can read the payload again. The error code picks which deserializer
 * builds the exception, and unknown codes fall back to a generic EfsException. The body parser
 * walks the top-level JSON object and keeps only the LifecyclePolicies list.
 */
package aws.sdk.kotlin.services.efs.transform

import aws.sdk.kotlin.services.efs.model.EfsException
import aws.sdk.kotlin.services.efs.model.LifecyclePolicy
import aws.sdk.kotlin.services.efs.model.PutLifecycleConfigurationResponse
import aws.sdk.kotlin.services.efs.serde.deserializeLifecyclePolicyDocument
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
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

internal suspend fun throwPutLifecycleConfigurationError(context: ExecutionContext, call: HttpCall): Nothing {
    val body = call.response.body.readAll()
    // The body has already been read, so later readers get a response rebuilt from the same bytes.
    val wrappedResp = call.response.withPayload(body)
    val wrappedCall = call.copy(response = wrappedResp)

    // If the error envelope cannot be parsed, an EfsException with the cause is thrown instead,
    // carrying response metadata but no error details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, body)
    } catch (err: Exception) {
        throw EfsException("Failed to parse response as 'restJson1' error", err).also {
            it.setAseErrorMetadata(wrappedResp, null)
        }
    }

    // For example, code "FileSystemNotFound" selects FileSystemNotFoundDeserializer; any code not
    // listed here gets a plain EfsException with the parsed message.
    val ex = when (errorDetails.code) {
        "BadRequest" -> BadRequestDeserializer().deserialize(context, wrappedCall)
        "FileSystemNotFound" -> FileSystemNotFoundDeserializer().deserialize(context, wrappedCall)
        "IncorrectFileSystemLifeCycleState" -> IncorrectFileSystemLifeCycleStateDeserializer().deserialize(context, wrappedCall)
        "InternalServerError" -> InternalServerErrorDeserializer().deserialize(context, wrappedCall)
        else -> EfsException(errorDetails.message)
    }

    // Metadata is attached to whichever exception was chosen, including the fallback.
    ex.setAseErrorMetadata(wrappedResp, errorDetails)
    throw ex
}

/**
 * Reads the success payload and sets only lifecyclePolicies on the builder.
 */
internal fun deserializePutLifecycleConfigurationOperationBody(builder: PutLifecycleConfigurationResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)

    val LIFECYCLEPOLICIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("LifecyclePolicies"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(LIFECYCLEPOLICIES_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // findNextFieldIndex returns null at the end of the object, which ends the loop;
        // unrecognised keys are skipped by skipValue.
        loop@while(true) {
            when (findNextFieldIndex()) {
                LIFECYCLEPOLICIES_DESCRIPTOR.index -> {
                    val col0 = mutableListOf<LifecyclePolicy>()
                    deserializer.deserializeList(LIFECYCLEPOLICIES_DESCRIPTOR) {
                        while (hasNextElement()) {
                            // A JSON null element is consumed and then dropped, so [a, null, b]
                            // produces a two-element list.
                            val el0 = if (nextHasValue()) {
                                deserializeLifecyclePolicyDocument(deserializer)
                            } else {
                                deserializeNull()
                                null
                            }
                            if (el0 != null) { col0.add(el0) }
                        }
                    }
                    // The field is replaced even when the list is empty; if the key is absent, the
                    // builder's value is left untouched, and a repeated key overwrites the earlier
                    // list.
                    builder.lifecyclePolicies = col0
                }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
