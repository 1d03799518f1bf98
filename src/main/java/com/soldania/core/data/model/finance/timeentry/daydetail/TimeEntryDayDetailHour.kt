/*
 * Represents one indexed span of hours with a TimeRange and an optional start marker, using the
 * same Parcel layout as the break type: the index, the range, then a presence flag followed by a 0
 * or 1 for isStart.
 */
package com.soldania.core.data.model.finance.timeentry.daydetail

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.TimeRange
import label.TimeEntryDayDetailLabel

data class TimeEntryDayDetailHour(
    val index: Int,
    val time: TimeRange,
    override val isStart: Boolean? = null
) : TimeEntryDayDetailRange, TimeEntryDayDetailLabel {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeEntryDayDetailHour> = object : Parcelable.Creator<TimeEntryDayDetailHour> {
            override fun createFromParcel(source: Parcel): TimeEntryDayDetailHour =
                TimeEntryDayDetailHour(
                    source.readInt(),
                    TimeRange.CREATOR.createFromParcel(source),
                    if (source.readInt() == 0) null else source.readInt() != 0
                )

            override fun newArray(size: Int): Array<TimeEntryDayDetailHour?> = arrayOfNulls(size)
        }
    }

    /**
     * Computed in the body rather than the constructor, so it is not parcelled and not part of
     * equality; index 0 gives "Hour0" followed by label.
     */
    override val id = "Hour$index$label"

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(index)
        time.writeToParcel(this@with, flags)
        if (isStart == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isStart) 1 else 0)
        }
    }
}
