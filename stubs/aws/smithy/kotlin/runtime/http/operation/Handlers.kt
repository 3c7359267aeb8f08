// Stand-in for the client runtime that the sources import (package aws.smithy.kotlin.runtime.http.operation):
// only the members this project calls, written from its callers.
package aws.smithy.kotlin.runtime.http.operation

import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/** Turns an operation's input into the HTTP request that carries it. */
interface HttpSerialize<I> {
    suspend fun serialize(context: ExecutionContext, input: I): HttpRequestBuilder
}

/** Turns the HTTP reply of a call into the operation's output, or throws the error it carries. */
interface HttpDeserialize<O> {
    suspend fun deserialize(context: ExecutionContext, call: HttpCall): O
}
