// Stand-in for the client runtime that the sources import (package aws.smithy.kotlin.runtime.awsprotocol.json):
// only the members this project calls, written from its callers.
package aws.smithy.kotlin.runtime.awsprotocol.json

import aws.smithy.kotlin.runtime.awsprotocol.ErrorDetails
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.serde.DeserializationException
import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.core.JsonToken

/** Reads the error code and message of a REST JSON error reply. */
object RestJsonErrorDeserializer {
    private val factory = JsonFactory()

    /**
     * The code is the `x-amzn-ErrorType` header up to its first `:`, else the body's `code` or
     * `__type` after any `#`; the message is the body's `message` or `Message`. Throws when the body
     * is not a JSON object.
     */
    fun deserialize(headers: Headers, payload: ByteArray?): ErrorDetails {
        var code = headers["x-amzn-ErrorType"]?.substringBefore(':')
        var message: String? = null
        if (payload != null) {
            factory.createParser(payload).use { parser ->
                if (parser.nextToken() != JsonToken.START_OBJECT) throw DeserializationException("error body is not a JSON object")
                while (parser.nextToken() == JsonToken.FIELD_NAME) {
                    val name = parser.currentName()
                    parser.nextToken()
                    val value = parser.valueAsString
                    parser.skipChildren()
                    when (name) {
                        "code", "__type" -> if (code == null) code = value?.substringAfter('#')
                        "message", "Message" -> message = value
                    }
                }
            }
        }
        return ErrorDetails(code, message, headers["x-amzn-RequestId"])
    }
}
