/*
 * Wraps the list of day-off statuses and parcels it as an element count followed by each entry's
 * own two-string encoding. CREATOR reads the count, presizes an ArrayList and reads that many
 * entries.
 */
package com.soldania.core.data.model.finance.timeentry

import android.os.Parcel
import android.os.Parcelable

class TimeEntryDetailEnums(
    val offList: List<TimeEntryDetailDayOffStatus>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimeEntryDetailEnums) return false
        if (offList != other.offList) return false
        return true
    }

    /**
     * Delegates to the list, so equal lists give equal hashes; by the List contract an empty list
     * hashes to 1.
     */
    override fun hashCode(): Int {
        return offList.hashCode()
    }

    override fun toString(): String {
        return "TimeEntryDetailEnums(" +
                "offList=$offList" +
                ")"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Two statuses write 2, then the name and text for each, five values in all; an empty list
        // writes just 0.
        dest.writeInt(offList.size)
        for (offStatus in offList) {
            offStatus.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeEntryDetailEnums> =
            object : Parcelable.Creator<TimeEntryDetailEnums> {
                override fun createFromParcel(parcel: Parcel): TimeEntryDetailEnums {
                    val offSize = parcel.readInt()
                    val offList = ArrayList<TimeEntryDetailDayOffStatus>(offSize)
                    repeat(offSize) {
                        offList.add(TimeEntryDetailDayOffStatus.CREATOR.createFromParcel(parcel))
                    }

                    return TimeEntryDetailEnums(
                        offList = offList
                    )
                }

                override fun newArray(size: Int): Array<TimeEntryDetailEnums?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
