// Stand-in for the client runtime that the sources import (package aws.smithy.kotlin.runtime.net):
// only the members this project calls, written from its callers.
package aws.smithy.kotlin.runtime.net

/** The path and query of a request; values are kept as given and encoded when the request is sent. */
class UrlBuilder {
    var path: String = "/"
    val query: QueryParameters = QueryParameters()
}

class QueryParameters {
    val entries: MutableList<Pair<String, String>> = mutableListOf()

    fun append(name: String, value: String) {
        entries.add(name to value)
    }
}

fun UrlBuilder.parameters(block: QueryParameters.() -> Unit) {
    query.apply(block)
}
