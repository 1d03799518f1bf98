/*
 * Holds a text and a chip string and writes them to a Parcel as two strings, text first; CREATOR
 * reads them back in the same order.
 */
package com.soldania.core.data.model.finance.timeentry.cell

import android.os.Parcel
import android.os.Parcelable

data class TimeEntryDetailCellOff(
    val text: String,
    val chip: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeEntryDetailCellOff> = object : Parcelable.Creator<TimeEntryDetailCellOff> {
            // The !! asserts the non-null strings that writeToParcel always writes.
            override fun createFromParcel(source: Parcel): TimeEntryDetailCellOff =
                TimeEntryDetailCellOff(
                    source.readString()!!,
                    source.readString()!!
                )

            override fun newArray(size: Int): Array<TimeEntryDetailCellOff?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(text)
        writeString(chip)
    }

    override fun describeContents() = 0
}
