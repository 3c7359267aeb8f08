// Stand-in for the client runtime that the sources import (package aws.smithy.kotlin.runtime.http.request):
// only the members this project calls, written from its callers.
package aws.smithy.kotlin.runtime.http.request

import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.net.UrlBuilder

/** An HTTP request as an operation's serializer builds it: the endpoint is added when it is sent. */
class HttpRequestBuilder {
    var method: HttpMethod = HttpMethod.GET
    val url: UrlBuilder = UrlBuilder()
    val headers: Headers = Headers()
    var body: HttpBody = HttpBody.Empty
}

fun HttpRequestBuilder.url(block: UrlBuilder.() -> Unit) {
    url.apply(block)
}
