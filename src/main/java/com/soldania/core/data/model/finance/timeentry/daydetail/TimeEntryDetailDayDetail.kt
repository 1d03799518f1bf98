/*
 * Bundles a day's title with an optional time block, off status and bloc info, and moves them
 * through a Parcel. Each optional part is written as an int flag, 0 when null and 1 when present,
 * and only a present part's own fields follow. CREATOR reads the flags in the same order, so the
 * two methods must stay aligned.
 */
package com.soldania.core.data.model.finance.timeentry.daydetail

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.ds.DSBlocInfo
import com.soldania.core.data.model.finance.timeentry.TimeEntryDetailDayOffStatus

data class TimeEntryDetailDayDetail(
    val title: String,
    val time: TimeEntryDetailDayDetailTime?,
    val off: TimeEntryDetailDayOffStatus?,
    val blocInfo: DSBlocInfo?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeEntryDetailDayDetail> = object : Parcelable.Creator<TimeEntryDetailDayDetail> {
            // With time null, off present and blocInfo null, the parcel holds the title, 0, 1, the
            // off status's fields, then 0.
            override fun createFromParcel(source: Parcel): TimeEntryDetailDayDetail =
                TimeEntryDetailDayDetail(
                    source.readString()!!,
                    if (source.readInt() == 0) null else TimeEntryDetailDayDetailTime.CREATOR.createFromParcel(source),
                    if (source.readInt() == 0) null else TimeEntryDetailDayOffStatus.CREATOR.createFromParcel(source),
                    if (source.readInt() == 0) null else DSBlocInfo.CREATOR.createFromParcel(source)
                )

            override fun newArray(size: Int): Array<TimeEntryDetailDayDetail?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The title comes first and is never null, which the reader's !! relies on.
        writeString(title)
        if (time == null) {
            writeInt(0)
        } else {
            writeInt(1)
            time.writeToParcel(this, flags)
        }
        if (off == null) {
            writeInt(0)
        } else {
            writeInt(1)
            off.writeToParcel(this, flags)
        }
        if (blocInfo == null) {
            writeInt(0)
        } else {
            writeInt(1)
            blocInfo.writeToParcel(this, flags)
        }
    }

    override fun describeContents() = 0
}
