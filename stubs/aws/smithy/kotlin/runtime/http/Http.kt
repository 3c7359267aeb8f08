// Stand-in for the client runtime that the sources import (package aws.smithy.kotlin.runtime.http):
// only the members this project calls, written from its callers.
package aws.smithy.kotlin.runtime.http

import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import java.util.TreeMap

/**
 * Has only four methods; the library's HttpMethod also has HEAD, PATCH and others.
 */
enum class HttpMethod { GET, POST, PUT, DELETE }

data class HttpStatusCode(val value: Int)

fun HttpStatusCode.isSuccess(): Boolean = value in 200..299

/** A request or reply body; its bytes can be read any number of times. */
abstract class HttpBody {
    open fun bytes(): ByteArray? = null

    object Empty : HttpBody()
}

/** The body's bytes, or null when it is empty. */
suspend fun HttpBody.readAll(): ByteArray? = bytes()?.takeIf { it.isNotEmpty() }

/** Header names compare without regard to case. */
class Headers {
    private val values = TreeMap<String, MutableList<String>>(String.CASE_INSENSITIVE_ORDER)

    operator fun get(name: String): String? = values[name]?.firstOrNull()

    fun append(name: String, value: String) {
        values.getOrPut(name) { mutableListOf() }.add(value)
    }

    fun setMissing(name: String, value: String) {
        if (name !in values) append(name, value)
    }

    fun forEach(action: (String, List<String>) -> Unit) = values.forEach(action)
}

data class HttpCall(val request: HttpRequestBuilder, val response: HttpResponse)
