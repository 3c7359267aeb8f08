// Stand-in for the client runtime that the sources import (package aws.smithy.kotlin.runtime.http.content):
// only the members this project calls, written from its callers.
package aws.smithy.kotlin.runtime.http.content

import aws.smithy.kotlin.runtime.http.HttpBody

class ByteArrayContent(private val content: ByteArray) : HttpBody() {
    override fun bytes(): ByteArray = content
}
