// Stand-in for the client runtime that the sources import (package aws.smithy.kotlin.runtime.client):
// only the members this project calls, written from its callers.
package aws.smithy.kotlin.runtime.client

import aws.smithy.kotlin.runtime.operation.ExecutionContext
import java.util.UUID

fun interface IdempotencyTokenProvider {
    fun generateToken(): String
}

/** Gives a fresh random token each time, for requests that leave their client or creation token unset. */
val ExecutionContext.idempotencyTokenProvider: IdempotencyTokenProvider
    get() = IdempotencyTokenProvider { UUID.randomUUID().toString() }
