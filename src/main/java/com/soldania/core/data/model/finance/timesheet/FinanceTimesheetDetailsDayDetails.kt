/*
 * Holds one part of a timesheet day, used for the day and night fields of
 * FinanceTimesheetDetailsDay, and passes it through an Android Parcel. Fields go out in a fixed
 * order: three strings, flagged minutes, flagged off status, then a counted history list. The
 * Parcel constructor reads them back in that same order.
 */
package com.soldania.core.data.model.finance.timesheet

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable

data class FinanceTimesheetDetailsDayDetails(
        override val id: String,
        val type: String,
        val title: String,
        val minutes: Int?,
        val offStatus: TimesheetOffStatus?,
        val history: List<TimesheetHoursHistory>
) : Identifiable, Parcelable {

    /**
     * Mirrors writeToParcel field by field; a flag of 0 gives null for minutes or offStatus, and
     * the history count says how many entries follow.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            (0 until 1).map { parcel.readInt() }[0].let { if (it == 0) null else parcel.readInt() },
            (0 until 1).map { parcel.readInt() }[0].let { if (it == 0) null else TimesheetOffStatus.CREATOR.createFromParcel(parcel) },
            parcel.readInt().let { size ->
                val value: MutableList<TimesheetHoursHistory> = mutableListOf()
                (0 until size).forEach { _ ->
                    value.add(TimesheetHoursHistory.CREATOR.createFromParcel(parcel))
                }
                value.toList()
            }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString("$id")
        parcel.writeString("$type")
        parcel.writeString("$title")
        if (minutes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(minutes)
        }
        if (offStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            offStatus.writeToParcel(parcel, flags)
        }
        // With an empty history only the count 0 is written, and the constructor reads that back
        // as an empty list.
        parcel.writeInt(history.count())
        history.forEach { history ->
            history.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FinanceTimesheetDetailsDayDetails> {
        override fun createFromParcel(parcel: Parcel): FinanceTimesheetDetailsDayDetails {
            return FinanceTimesheetDetailsDayDetails(parcel)
        }

        override fun newArray(size: Int): Array<FinanceTimesheetDetailsDayDetails?> {
            return arrayOfNulls(size)
        }
    }
}
