package com.soldania.core.data.model.finance.timesheet

import android.os.Parcel
import android.os.Parcelable

/**
 * A reason a timesheet day is off: its id, the value sent back to the server and the title shown.
 * It is parcelled as three strings, in that order.
 */
data class TimesheetOffStatus(
    val id: String,
    val value: String,
    val title: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(value)
        parcel.writeString(title)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TimesheetOffStatus> {
        override fun createFromParcel(parcel: Parcel): TimesheetOffStatus =
            TimesheetOffStatus(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<TimesheetOffStatus?> = arrayOfNulls(size)
    }
}
