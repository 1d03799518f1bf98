/*
 * Round-trips three timesheet models through an Android Parcel and expects each copy to equal the
 * original, including a day break whose time range has no end.
 */
package com.soldania.core.data.model.finance.timesheet

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.TimeRange
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TimesheetParcelTest {

    /**
     * Writes the value, rewinds to position 0 so the creator reads from the start rather than from
     * the end of the written data, and rebuilds it. The finally block recycles the parcel even
     * when writing or reading throws.
     */
    private fun <T : Parcelable> roundTrip(value: T, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        try {
            value.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            return creator.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun offStatusKeepsItsThreeFieldsInOrder() {
        val status = TimesheetOffStatus(id = "1", value = "SICK_LEAVE", title = "Sick leave")

        // Equality is value based, so any field lost or read back in the wrong order fails the
        // assertion.
        assertEquals(status, roundTrip(status, TimesheetOffStatus.CREATOR))
    }

    @Test
    fun dayBreakKeepsIndexAndOpenEndedRange() {
        val dayBreak = TimesheetDayBreak(index = 2, timeRange = TimeRange(720, null))

        assertEquals(dayBreak, roundTrip(dayBreak, TimesheetDayBreak.CREATOR))
    }

    @Test
    fun hoursHistoryKeepsLabelAndMinutes() {
        val history = TimesheetHoursHistory(id = "h1", label = "Declared on Monday", minutes = 450)

        assertEquals(history, roundTrip(history, TimesheetHoursHistory.CREATOR))
    }
}
