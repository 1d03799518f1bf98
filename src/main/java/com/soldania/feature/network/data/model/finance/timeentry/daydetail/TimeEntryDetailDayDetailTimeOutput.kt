/*
 * Holds a day's working time ranges and optional break ranges, read from JSON through its
 * generated adapter and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order: the hours count and items, then the
 * breaks flag, then the breaks count and items.
 */
package com.soldania.feature.network.data.model.finance.timeentry.daydetail

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.TimeRangeOutput
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class TimeEntryDetailDayDetailTimeOutput(
    @param:Json(
        name = "hours"
    )
    val hours: List<TimeRangeOutput> = emptyList(),
    @param:Json(
        name = "breaks"
    )
    val breaks: List<TimeRangeOutput>? = null
) : IziCoreNetworkObject(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count comes first so createFromParcel knows how many TimeRangeOutput items to read
        // back. With two hours and null breaks, the parcel holds 2, item, item, 0.
        dest.writeInt(hours.size)
        hours.forEach { item ->
            item.writeToParcel(dest, flags)
        }

        // A leading 0/1 marks whether the nullable breaks list follows
        if (breaks == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // An empty breaks list is written as 1 then 0, so it reads back as an empty list
            // rather than null.
            dest.writeInt(breaks.size)
            breaks.forEach { item ->
                item.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TimeEntryDetailDayDetailTimeOutput> {
            override fun createFromParcel(parcel: Parcel): TimeEntryDetailDayDetailTimeOutput {
                val countHours = parcel.readInt()
                val hours = buildList(countHours) {
                    repeat(countHours) {
                        add(TimeRangeOutput.CREATOR.createFromParcel(parcel))
                    }
                }

                // Reads the flag written before breaks. Only 0 gives null; any other value leads
                // to reading a count and that many items.
                val breaks = if (parcel.readInt() == 0) {
                    null
                } else {
                    val countBreaks = parcel.readInt()
                    buildList<TimeRangeOutput>(countBreaks) {
                        repeat(countBreaks) {
                            add(TimeRangeOutput.CREATOR.createFromParcel(parcel))
                        }
                    }
                }

                return TimeEntryDetailDayDetailTimeOutput(hours, breaks)
            }

            override fun newArray(size: Int): Array<TimeEntryDetailDayDetailTimeOutput?> {
                return arrayOfNulls(size)
            }
        }
    }
}
