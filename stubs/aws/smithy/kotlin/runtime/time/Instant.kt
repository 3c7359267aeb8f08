// Stand-in for the client runtime that the sources import (package aws.smithy.kotlin.runtime.time):
// only the members this project calls, written from its callers.
package aws.smithy.kotlin.runtime.time

import java.math.BigDecimal
import java.math.RoundingMode

/** A point in time, as whole seconds since the Unix epoch plus nanoseconds. */
data class Instant(val epochSeconds: Long, val nanosecondsOfSecond: Int = 0) {
    override fun toString(): String = java.time.Instant.ofEpochSecond(epochSeconds, nanosecondsOfSecond.toLong()).toString()

    companion object {
        fun fromEpochSeconds(seconds: Int): Instant = Instant(seconds.toLong())

        /** Reads a decimal such as "1700000000.5" (seconds with a fraction). */
        fun fromEpochSeconds(seconds: String): Instant {
            val decimal = BigDecimal(seconds)
            val whole = decimal.setScale(0, RoundingMode.FLOOR)
            return Instant(whole.longValueExact(), decimal.subtract(whole).movePointRight(9).toInt())
        }
    }
}

/**
 * Has epoch seconds only; the library also has ISO 8601 and RFC 5322 formats.
 */
enum class TimestampFormat { EPOCH_SECONDS }
