/*
 * Holds one day's hours and breaks and converts them to and from an Android Parcel. Each list is
 * written as its count followed by each element's own parcel form. The creator rebuilds the lists
 * in that same order, so hours must come before breaks on both sides.
 */
package com.soldania.core.data.model.finance.timeentry.daydetail

import android.os.Parcel
import android.os.Parcelable

data class TimeEntryDetailDayDetailTime(
    val hours: List<TimeEntryDayDetailHour>,
    val breaks: List<TimeEntryDayDetailBreak>
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The creator reads this count with List(parcel.readInt()) to size the list. For example,
        // two hours write 2 followed by both entries, and an empty list writes only 0.
        dest.writeInt(hours.size)
        hours.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(breaks.size)
        breaks.forEach { it.writeToParcel(dest, flags) }
    }

    class TimeEntryDetailDayDetailTimeCreator : Parcelable.Creator<TimeEntryDetailDayDetailTime> {
        override fun createFromParcel(parcel: Parcel): TimeEntryDetailDayDetailTime {
            return TimeEntryDetailDayDetailTime(
                hours = List(parcel.readInt()) {
                    TimeEntryDayDetailHour.CREATOR.createFromParcel(parcel)
                },
                breaks = List(parcel.readInt()) {
                    TimeEntryDayDetailBreak.CREATOR.createFromParcel(parcel)
                }
            )
        }
        override fun newArray(size: Int): Array<TimeEntryDetailDayDetailTime?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeEntryDetailDayDetailTime> = TimeEntryDetailDayDetailTimeCreator()
    }
}
