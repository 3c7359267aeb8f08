// Stand-in for the client runtime that the sources import (package aws.smithy.kotlin.runtime.serde):
// only the members this project calls, written from its callers.
package aws.smithy.kotlin.runtime.serde

/** A value that writes itself to a serializer. */
fun interface SdkSerializable {
    fun serialize(serializer: Serializer)
}

/** Writes a document as it goes: fields go into the struct that is open, elements into the list that is open. */
interface Serializer {
    fun beginStruct()
    fun endStruct()
    fun field(descriptor: SdkFieldDescriptor, value: String)
    fun field(descriptor: SdkFieldDescriptor, value: Long)
    fun field(descriptor: SdkFieldDescriptor, value: Double)
    fun field(descriptor: SdkFieldDescriptor, value: Boolean)
    fun field(descriptor: SdkFieldDescriptor, value: SdkSerializable)
    fun listField(descriptor: SdkFieldDescriptor, block: Serializer.() -> Unit)
    fun serializeString(value: String)
    fun serializeLong(value: Long)
    fun serializeSdkSerializable(value: SdkSerializable)
}

fun Serializer.serializeStruct(descriptor: SdkObjectDescriptor, block: Serializer.() -> Unit) {
    beginStruct()
    block()
    endStruct()
}

fun <T> Serializer.field(descriptor: SdkFieldDescriptor, value: T, serializeFn: (Serializer, T) -> Unit) =
    field(descriptor, asSdkSerializable(value, serializeFn))

fun <T> asSdkSerializable(value: T, serializeFn: (Serializer, T) -> Unit): SdkSerializable =
    SdkSerializable { serializeFn(it, value) }

@JvmName("toSdkSerializable")
fun <T> T.asSdkSerializable(serializeFn: (Serializer, T) -> Unit): SdkSerializable = asSdkSerializable(this, serializeFn)
