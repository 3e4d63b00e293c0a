package com.Bralenor.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Calendar

/** The advance order's delivery date as the order screens write it: the day with its English ordinal. */
class DateUtilTest {

    private fun march(day: Int) = Calendar.getInstance().apply { set(2026, Calendar.MARCH, day, 19, 30) }.timeInMillis

    @Test
    fun theDayTakesItsOrdinalByItsLastDigitExceptElevenToThirteen() {
        assertEquals(
            listOf("1st", "2nd", "3rd", "4th", "11th", "12th", "13th", "21st", "22nd", "23rd"),
            listOf(1, 2, 3, 4, 11, 12, 13, 21, 22, 23).map { DateUtil.formatOrdinalDate(march(it)).substringBefore(' ') }
        )
        assertEquals("21st March - 07:30 PM", DateUtil.formatOrdinalDate(march(21)).replace("pm", "PM"))
    }
}
