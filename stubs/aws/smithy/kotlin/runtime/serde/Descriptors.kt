// Stand-in for the client runtime that the sources import (package aws.smithy.kotlin.runtime.serde):
// only the members this project calls, written from its callers.
package aws.smithy.kotlin.runtime.serde

import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Has fewer kinds than the library, which also has Blob, Map and Document.
 */
enum class SerialKind { String, Integer, Long, Double, Boolean, Timestamp, Enum, Struct, List }

/** One member of a document; [index] is its place in the [SdkObjectDescriptor] that registers it. */
class SdkFieldDescriptor(val kind: SerialKind, val serialName: JsonSerialName) {
    var index: Int = -1
        internal set
}

class SdkObjectDescriptor private constructor(val fields: List<SdkFieldDescriptor>) {
    class Builder {
        internal val fields = mutableListOf<SdkFieldDescriptor>()

        fun field(descriptor: SdkFieldDescriptor) {
            descriptor.index = fields.size
            fields.add(descriptor)
        }
    }

    companion object {
        fun build(block: Builder.() -> Unit): SdkObjectDescriptor = SdkObjectDescriptor(Builder().apply(block).fields)
    }
}

class DeserializationException(message: String?) : RuntimeException(message)
