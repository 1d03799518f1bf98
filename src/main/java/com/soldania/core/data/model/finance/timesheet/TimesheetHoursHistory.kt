/*
 * Carries an earlier hours declaration across a Parcel as two strings and an int. CREATOR reads
 * them back in the order writeToParcel writes them.
 */
package com.soldania.core.data.model.finance.timesheet

import android.os.Parcel
import android.os.Parcelable

/**
 * One earlier declaration of a day's hours: its label and its length in minutes.
 */
data class TimesheetHoursHistory(
    val id: String,
    val label: String,
    val minutes: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(label)
        parcel.writeInt(minutes)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TimesheetHoursHistory> {
        /**
         * The !! makes a null id or label throw here. Minutes is returned exactly as written, with
         * no range check.
         */
        override fun createFromParcel(parcel: Parcel): TimesheetHoursHistory =
            TimesheetHoursHistory(parcel.readString()!!, parcel.readString()!!, parcel.readInt())

        override fun newArray(size: Int): Array<TimesheetHoursHistory?> = arrayOfNulls(size)
    }
}
