// Stand-in for the client runtime that the sources import (package aws.smithy.kotlin.runtime.operation):
// only the members this project calls, written from its callers.
package aws.smithy.kotlin.runtime.operation

/** The context of one operation call, handed to its serializer and deserializer. */
class ExecutionContext
