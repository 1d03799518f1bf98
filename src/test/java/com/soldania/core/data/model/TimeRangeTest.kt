/*
 * Pins TimeRange's duration and overnight rules for a plain range, a range whose end comes before
 * its start, and a range with no end.
 */
package com.soldania.core.data.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class TimeRangeTest {

    @Test
    fun durationIsEndMinusStart() {
        assertEquals(150, TimeRange(480, 630).getDurationMinutes())
    }

    @Test
    fun rangeEndingBeforeItStartsWrapsPastMidnight() {
        val night = TimeRange(1320, 120)

        assertTrue(night.isOvernight())
        // The expected 240 equals 120 + 1440 − 1320, a wrap over a 1440-minute day.
        assertEquals(240, night.getDurationMinutes())
    }

    @Test
    fun openRangeHasNoDurationAndIsNotOvernight() {
        // A null end gives a duration of 0 and does not count as overnight.
        val open = TimeRange(1320, null)

        assertFalse(open.isOvernight())
        assertEquals(0, open.getDurationMinutes())
    }
}
