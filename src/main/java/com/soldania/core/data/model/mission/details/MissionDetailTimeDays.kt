/*
 * Stores which of the seven weekdays are selected and exposes them as java.util.Calendar day
 * constants. Each flag is parcelled as an int, 1 for true and 0 for false, in Monday-to-Sunday
 * order, and createFromParcel reads the seven ints back in that same order.
 */
package com.soldania.core.data.model.mission.details

import android.os.Parcel
import android.os.Parcelable

import java.util.Calendar.FRIDAY
import java.util.Calendar.MONDAY
import java.util.Calendar.SATURDAY
import java.util.Calendar.SUNDAY
import java.util.Calendar.THURSDAY
import java.util.Calendar.TUESDAY
import java.util.Calendar.WEDNESDAY

data class MissionDetailTimeDays(
    private val monday: Boolean,
    private val tuesday: Boolean,
    private val wednesday: Boolean,
    private val thursday: Boolean,
    private val friday: Boolean,
    private val saturday: Boolean,
    private val sunday: Boolean
): Parcelable {
    // Selected days as java.util.Calendar day-of-week numbers, Monday first
    val dayNumbers: List<Int>
        get() = buildList {
            // The list is rebuilt on every access and is empty when no day is set. For example,
            // monday, wednesday and sunday give [2, 4, 1], since Calendar numbers SUNDAY as 1
            // although it is added last.
            if (monday) add(MONDAY)
            if (tuesday) add(TUESDAY)
            if (wednesday) add(WEDNESDAY)
            if (thursday) add(THURSDAY)
            if (friday) add(FRIDAY)
            if (saturday) add(SATURDAY)
            if (sunday) add(SUNDAY)
        }

    companion object{
        @JvmField
        val CREATOR = object : Parcelable.Creator<MissionDetailTimeDays> {
            override fun createFromParcel(parcel: Parcel): MissionDetailTimeDays {
                // Any nonzero int reads as true; the seven reads map by position to monday through
                // sunday, so reordering either side swaps days.
                return MissionDetailTimeDays(
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<MissionDetailTimeDays?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if(monday){1}else{0})
        parcel.writeInt(if(tuesday){1}else{0})
        parcel.writeInt(if(wednesday){1}else{0})
        parcel.writeInt(if(thursday){1}else{0})
        parcel.writeInt(if(friday){1}else{0})
        parcel.writeInt(if(saturday){1}else{0})
        parcel.writeInt(if(sunday){1}else{0})
    }

    override fun describeContents(): Int {
        return 0
    }

}
