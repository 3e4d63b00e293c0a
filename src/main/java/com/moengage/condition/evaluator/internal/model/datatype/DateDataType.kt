/*
 * Resolves a stored date condition value to a local date-time in the system time zone and compares
 * it by calendar date only. Relative values are shifted from currentTime, while absolute values
 * are parsed as instants. The value is re-resolved on every comparison call.
 */
package com.moengage.condition.evaluator.internal.model.datatype

import com.moengage.condition.evaluator.internal.model.DateValueType
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime

/**
 * currentTime defaults to the clock reading at construction, so relative values are anchored to
 * that moment; pass it explicitly to get repeatable results.
 */
internal class DateDataType(
    private val value: String,
    private val type: DateValueType,
    private val currentTime: Instant = Clock.System.now()
) {
    // Relative values hold a unit count measured from currentTime, absolute values an instant string.
    fun toInstant(): LocalDateTime {
        return when (type) {
            // value.toInt() throws on non-integer text. The shift is in calendar days in the
            // system zone, so "3" gives the same wall-clock time three days earlier.
            DateValueType.PAST -> currentTime.minus(
                value.toInt(),
                DateTimeUnit.DAY,
                TimeZone.currentSystemDefault()
            ).toLocalDateTime(TimeZone.currentSystemDefault())

            DateValueType.FUTURE -> currentTime.plus(
                value.toInt(),
                DateTimeUnit.DAY,
                TimeZone.currentSystemDefault()
            ).toLocalDateTime(TimeZone.currentSystemDefault())

            // Instant.parse expects ISO-8601 text with an offset, for example one ending in Z; any
            // other text throws.
            DateValueType.ABSOLUTE -> Instant.parse(value).toLocalDateTime(TimeZone.currentSystemDefault())
        }
    }

    /**
     * Only the date part is compared, so the time of day is ignored.
     */
    fun isEqualTo(expected: LocalDateTime): Boolean {
        return toInstant().date == expected.date
    }

    fun isAfter(lowerRange: LocalDateTime): Boolean {
        return toInstant().date > lowerRange.date
    }

    fun isBefore(upperRange: LocalDateTime): Boolean {
        return toInstant().date < upperRange.date
    }

    /**
     * && binds tighter than ||, so this evaluates as date == lower || (lower < date < upper). For
     * a range from day 1 to day 5, day 1 passes and day 5 fails.
     */
    fun isInRange(lowerRange: LocalDateTime, upperRange: LocalDateTime): Boolean {
        return isEqualTo(lowerRange) || isAfter(lowerRange) && isBefore(upperRange)
    }
}
