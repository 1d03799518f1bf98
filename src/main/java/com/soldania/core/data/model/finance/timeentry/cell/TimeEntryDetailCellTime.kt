/*
 * Pairs a day or night time kind with a string value and carries both through a Parcel, the kind
 * as its enum name followed by the value.
 */
package com.soldania.core.data.model.finance.timeentry.cell

import android.os.Parcel
import android.os.Parcelable

data class TimeEntryDetailCellTime(
    val type: TimeType,
    val value: String
) : Parcelable {

    enum class TimeType {
        DAY,
        NIGHT
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeEntryDetailCellTime> = object : Parcelable.Creator<TimeEntryDetailCellTime> {
            override fun createFromParcel(source: Parcel): TimeEntryDetailCellTime =
                TimeEntryDetailCellTime(
                    TimeType.valueOf(source.readString()!!),
                    source.readString()!!
                )

            override fun newArray(size: Int): Array<TimeEntryDetailCellTime?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(type.name)
        writeString(value)
    }

    override fun describeContents() = 0
}
