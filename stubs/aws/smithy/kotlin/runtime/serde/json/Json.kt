// Stand-in for the client runtime that the sources import (package aws.smithy.kotlin.runtime.serde.json):
// only the members this project calls, written from its callers; JSON is read and written by Jackson.
package aws.smithy.kotlin.runtime.serde.json

import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.ElementIterator
import aws.smithy.kotlin.runtime.serde.FieldIterator
import aws.smithy.kotlin.runtime.serde.PrimitiveDeserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SdkSerializable
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.time.Instant
import aws.smithy.kotlin.runtime.time.TimestampFormat
import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.core.JsonToken
import java.io.ByteArrayOutputStream

/** The JSON member name of a field. */
class JsonSerialName(val name: String)

private val factory = JsonFactory()

class JsonSerializer : Serializer {
    private val out = ByteArrayOutputStream()
    private val generator = factory.createGenerator(out)

    override fun beginStruct() = generator.writeStartObject()
    override fun endStruct() = generator.writeEndObject()
    override fun field(descriptor: SdkFieldDescriptor, value: String) = generator.writeStringField(descriptor.serialName.name, value)
    override fun field(descriptor: SdkFieldDescriptor, value: Long) = generator.writeNumberField(descriptor.serialName.name, value)
    override fun field(descriptor: SdkFieldDescriptor, value: Double) = generator.writeNumberField(descriptor.serialName.name, value)
    override fun field(descriptor: SdkFieldDescriptor, value: Boolean) = generator.writeBooleanField(descriptor.serialName.name, value)

    override fun field(descriptor: SdkFieldDescriptor, value: SdkSerializable) {
        generator.writeFieldName(descriptor.serialName.name)
        value.serialize(this)
    }

    override fun listField(descriptor: SdkFieldDescriptor, block: Serializer.() -> Unit) {
        generator.writeArrayFieldStart(descriptor.serialName.name)
        block()
        generator.writeEndArray()
    }

    override fun serializeString(value: String) = generator.writeString(value)
    override fun serializeLong(value: Long) = generator.writeNumber(value)
    override fun serializeSdkSerializable(value: SdkSerializable) = value.serialize(this)

    fun toByteArray(): ByteArray {
        generator.flush()
        return out.toByteArray()
    }
}

/**
 * Reads [payload] token by token. A field whose value is JSON null counts as absent; a number is
 * also read as a string (timestamps arrive as numbers).
 */
class JsonDeserializer(payload: ByteArray) : Deserializer, PrimitiveDeserializer {
    private val parser = factory.createParser(payload)
    private var peeked: JsonToken? = null

    private fun peek(): JsonToken? = peeked ?: parser.nextToken().also { peeked = it }

    private fun next(): JsonToken? = peek().also { peeked = null }

    private fun read(vararg expected: JsonToken): String {
        val token = next()
        if (token !in expected) throw DeserializationException("expected ${expected.joinToString(" or ")} but found $token")
        return parser.text
    }

    override fun deserializeStruct(descriptor: SdkObjectDescriptor): FieldIterator {
        read(JsonToken.START_OBJECT)
        return Fields(this, descriptor)
    }

    override fun deserializeList(descriptor: SdkFieldDescriptor): ElementIterator {
        read(JsonToken.START_ARRAY)
        return Elements(this)
    }

    override fun deserializeString(): String = read(JsonToken.VALUE_STRING, JsonToken.VALUE_NUMBER_INT, JsonToken.VALUE_NUMBER_FLOAT)
    override fun deserializeInt(): Int = read(JsonToken.VALUE_NUMBER_INT).toInt()
    override fun deserializeLong(): Long = read(JsonToken.VALUE_NUMBER_INT).toLong()
    override fun deserializeDouble(): Double = read(JsonToken.VALUE_NUMBER_INT, JsonToken.VALUE_NUMBER_FLOAT).toDouble()
    override fun deserializeBoolean(): Boolean = read(JsonToken.VALUE_TRUE, JsonToken.VALUE_FALSE).toBoolean()
    /**
     * The format is ignored here and every timestamp is read as decimal epoch seconds, unlike the
     * runtime's deserializer, which parses the value by the format it is given.
     */
    override fun deserializeInstant(format: TimestampFormat): Instant = Instant.fromEpochSeconds(deserializeString())

    override fun deserializeNull(): Nothing? {
        read(JsonToken.VALUE_NULL)
        return null
    }

    private class Fields(private val json: JsonDeserializer, private val descriptor: SdkObjectDescriptor) :
        FieldIterator, PrimitiveDeserializer by json {
        override fun findNextFieldIndex(): Int? {
            while (json.next() == JsonToken.FIELD_NAME) {
                val name = json.parser.currentName()
                if (json.peek() == JsonToken.VALUE_NULL) {
                    json.next()
                    continue
                }
                return descriptor.fields.find { it.serialName.name == name }?.index ?: descriptor.fields.size
            }
            return null
        }

        override fun skipValue() {
            json.next()
            json.parser.skipChildren()
        }
    }

    private class Elements(private val json: JsonDeserializer) : ElementIterator, PrimitiveDeserializer by json {
        override fun hasNextElement(): Boolean {
            if (json.peek() != JsonToken.END_ARRAY) return true
            json.next()
            return false
        }

        override fun nextHasValue(): Boolean = json.peek() != JsonToken.VALUE_NULL
    }
}
