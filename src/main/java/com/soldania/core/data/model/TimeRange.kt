/*
 * Models a time span with optional start and end ints, reports its length in minutes and whether
 * it crosses midnight, and parcels it. Each nullable end is written as a presence flag, followed
 * by the value only when present.
 */
package com.soldania.core.data.model

import android.os.Parcel
import android.os.Parcelable

data class TimeRange(
    val startTime: Int?,
    val endTime: Int?,
) : Parcelable {

    fun getStartTimeOrNull() = startTime

    fun getEndTimeOrNull() = endTime

    /**
     * Example: start 1320 and end 120 give 120 - 1320 + 1440 = 240; a missing start or end gives
     * 0.
     */
    fun getDurationMinutes(): Int = computeMinutes(startTime = startTime, endTime = endTime)

    /**
     * Equal start and end is not overnight, and its duration is 0.
     */
    fun isOvernight(): Boolean = startTime != null && endTime != null && endTime < startTime

    /**
     * Each field reads a flag first and reads the value only when the flag is nonzero, matching
     * writeToParcel; arguments run left to right, so start is read before end.
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (startTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(startTime)
        }
        if (endTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(endTime)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeRange> = object : Parcelable.Creator<TimeRange> {
            override fun createFromParcel(parcel: Parcel): TimeRange {
                return TimeRange(parcel)
            }

            override fun newArray(size: Int): Array<TimeRange?> {
                return arrayOfNulls(size)
            }


        }

        private fun computeMinutes(startTime: Int?, endTime: Int?): Int {
            return if (startTime == null || endTime == null) {
                0
            } else {
                // A range ending before it starts wraps past midnight into the next day
                val dayMinutes = if (endTime < startTime) 24 * 60 else 0
                endTime - startTime + dayMinutes
            }
        }
    }

}
