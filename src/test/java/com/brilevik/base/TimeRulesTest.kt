/*
 * Pins the base library's time helpers: the cooldown text format, the Sunday-first weekday lookup,
 * strict date-time validation and inclusive day ranges.
 */
package com.brilevik.base

import com.brilevik.base.ext.getWeek
import com.brilevik.base.ext.isValid
import com.brilevik.base.ext.toDate
import com.brilevik.base.helper.TimeUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.TimeUnit

/** Time rules the jobs rest on: the support cooldown, the weather weekdays, the device clock check. */
class TimeRulesTest {

    @Test
    fun cooldownDropsTheHourFieldUnderAnHour() {
        // 3725 s is 1 h 2 min 5 s. 1799 s is under an hour, so only minutes and seconds appear.
        assertEquals("01:02:05", TimeUtils.formatTime("3725", TimeUnit.SECONDS))
        assertEquals("29:59", TimeUtils.formatTime("1799", TimeUnit.SECONDS))
        assertEquals("00:00", TimeUtils.formatTime(null))
    }

    @Test
    fun weekdayStartsOnSunday() {
        val names = arrayOf("Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat")
        // The first date is a Wednesday, which is index 3 of the Sunday-first array.
        assertEquals("Wed", "2026-12-16 10:00:00".toDate().getWeek(names))
        assertEquals("Sun", "2026-12-20 10:00:00".toDate().getWeek(names))
    }

    @Test
    fun deviceTimeMustBeAWholeDateTime() {
        assertTrue("2026-12-17 04:43:00".isValid())
        // A value without seconds, or with month 13, is rejected.
        assertFalse("2026-12-17 04:43".isValid())
        assertFalse("2026-13-17 04:43:00".isValid())
    }

    @Test
    fun dayRangeIncludesBothEnds() {
        // February of that year has 28 days, so the range steps into March. A start after the end
        // gives no days.
        assertEquals(listOf("2026-02-27", "2026-02-28", "2026-03-01"), TimeUtils.getDays("2026-02-27", "2026-03-01"))
        assertTrue(TimeUtils.getDays("2026-03-02", "2026-03-01").isEmpty())
    }
}
