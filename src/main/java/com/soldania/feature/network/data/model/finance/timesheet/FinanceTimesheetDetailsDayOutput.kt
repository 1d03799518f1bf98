/*
 * Models one day of a timesheet as it arrives from the network: labels, whether hours can be
 * edited, optional minutes, a work time range with break ranges, optional off-status and day/night
 * detail blocks, and status and type strings. JSON decoding goes through
 * FinanceTimesheetDetailsDayOutputJsonAdapter, and Parcelable support lets the object be written
 * to an Android Parcel. writeToParcel and ParcelCreator.createFromParcel must stay in step. They
 * read and write the same fields in the same order, each nullable field has a 0/1 presence flag in
 * front of it, and the break list has its size in front of it.
 */
package com.soldania.feature.network.data.model.finance.timesheet

import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.TimeRangeOutput

/**
 * The constructor defaults are the values the adapter falls back to when a key is missing: an
 * empty string, false, null or an empty list.
 */
@GenerateAdapterAnnotation(generateAdapter = true)
data class FinanceTimesheetDetailsDayOutput(
    @FieldOverride(name = "title") val title: String = "",
    @FieldOverride(name = "shortTitle") val shortTitle: String = "",
    @FieldOverride(name = "canUpdateHours") val canUpdateHours: Boolean = false,
    @FieldOverride(name = "minutes") val minutes: Int? = null,
    @FieldOverride(name = "time") val time: TimeRangeOutput? = null,
    @FieldOverride(name = "breakTimes") val breakTimes: List<TimeRangeOutput> = emptyList(),
    @FieldOverride(name = "offStatus") val offStatus: FinanceTimesheetOffStatusOutput? = null,
    @FieldOverride(name = "day") val day: FinanceTimesheetDetailsDayDetailsOutput? = null,
    @FieldOverride(name = "night") val night: FinanceTimesheetDetailsDayDetailsOutput? = null,
    @FieldOverride(name = "status") val status: String = "",
    @FieldOverride(name = "type") val type: String = ""
) : IziCoreNetworkObject(), Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FinanceTimesheetDetailsDayOutput> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<FinanceTimesheetDetailsDayOutput> {
        /**
         * Reads the values in exactly the order writeToParcel wrote them. Adding, removing or
         * reordering a field on one side only shifts every later read onto the wrong bytes. The
         * strings were written from non-null properties, so the !! expects a string at each of
         * those positions.
         */
        override fun createFromParcel(parcel: Parcel) = FinanceTimesheetDetailsDayOutput(
            title = parcel.readString()!!,
            shortTitle = parcel.readString()!!,
            canUpdateHours = parcel.readInt() != 0,
            minutes = if (parcel.readInt() == 0) { null } else { parcel.readInt() },
            time = if (parcel.readInt() == 0) { null } else { TimeRangeOutput.CREATOR.createFromParcel(parcel) },
            breakTimes = parcel.readInt().let { size ->
                ArrayList<TimeRangeOutput>(size).apply {
                    // Reads exactly size elements, so a stored size of 0 gives an empty list. Each
                    // element is read in place, straight after the size or the previous element.
                    repeat(size) {
                        add(TimeRangeOutput.CREATOR.createFromParcel(parcel))
                    }
                }
            },
            offStatus = if (parcel.readInt() == 0) { null } else { FinanceTimesheetOffStatusOutput.CREATOR.createFromParcel(parcel) },
            day = if (parcel.readInt() == 0) { null } else { FinanceTimesheetDetailsDayDetailsOutput.CREATOR.createFromParcel(parcel) },
            night = if (parcel.readInt() == 0) { null } else { FinanceTimesheetDetailsDayDetailsOutput.CREATOR.createFromParcel(parcel) },
            status = parcel.readString()!!,
            type = parcel.readString()!!,
        )

        /**
         * Gives a null-filled array of the requested length, which the Parcelable contract uses
         * for arrays of this type.
         */
        override fun newArray(size: Int) = arrayOfNulls<FinanceTimesheetDetailsDayOutput?>(size)
    }

    /**
     * 0 means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(shortTitle)
        dest.writeInt(if (canUpdateHours) { 1 } else { 0 })
        // Presence flag pattern: minutes = 90 is written as 1 followed by 90, while null is
        // written as a single 0, and the reader checks that first int before reading a value.
        if (minutes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(minutes)
        }
        if (time == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            time.writeToParcel(dest, flags)
        }
        // The count goes first so the reader knows how many TimeRangeOutput entries follow. Each
        // element then writes its own fields inline.
        dest.writeInt(breakTimes.size)
        breakTimes.forEach { break2 ->
            break2.writeToParcel(dest, flags)
        }
        if (offStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            offStatus.writeToParcel(dest, flags)
        }
        if (day == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            day.writeToParcel(dest, flags)
        }
        if (night == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            night.writeToParcel(dest, flags)
        }
        // The two strings come last, matching the final two readString calls in createFromParcel.
        dest.writeString(status)
        dest.writeString(type)
    }
}
