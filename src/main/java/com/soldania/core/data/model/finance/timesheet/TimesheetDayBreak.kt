package com.soldania.core.data.model.finance.timesheet

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.TimeRange

/**
 * A break of a timesheet day: its position in the day's breaks (-1 for a new one) and its times.
 */
data class TimesheetDayBreak(
    val index: Int,
    val timeRange: TimeRange
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(index)
        timeRange.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TimesheetDayBreak> {
        override fun createFromParcel(parcel: Parcel): TimesheetDayBreak =
            TimesheetDayBreak(parcel.readInt(), TimeRange.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int): Array<TimesheetDayBreak?> = arrayOfNulls(size)
    }
}
