// Stand-in for the client runtime that the sources import (package aws.smithy.kotlin.runtime.http.util):
// only the members this project calls, written from its callers.
package aws.smithy.kotlin.runtime.http.util

/** Percent-encodes the string's UTF-8 bytes except letters, digits and `-._~`, so `/` stays inside one path segment. */
fun String.encodeLabel(): String = buildString {
    for (byte in this@encodeLabel.encodeToByteArray()) {
        val code = byte.toInt() and 0xFF
        val char = code.toChar()
        if (char in 'A'..'Z' || char in 'a'..'z' || char in '0'..'9' || char in "-._~") append(char) else append("%%%02X".format(code))
    }
}
