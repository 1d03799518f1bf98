/*
 * Pairs a day-off category from a fixed enum with display text, and TimeEntryDetailEnums carries a
 * list of these. It parcels both as strings: first the category by constant name, then the text.
 */
package com.soldania.core.data.model.finance.timeentry

import android.os.Parcel
import android.os.Parcelable

class TimeEntryDetailDayOffStatus(
    val value: DayOffType,
    val text: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimeEntryDetailDayOffStatus) return false
        if (value != other.value) return false
        if (text != other.text) return false
        return true
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + text.hashCode()
        return result
    }

    override fun toString(): String {
        return "TimeEntryDetailDayOffStatus(value=$value, text=$text)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The read side mirrors this order exactly; swapping these two writes would hand the text
        // to valueOf, which would throw IllegalArgumentException.
        dest.writeString(value.name)
        dest.writeString(text)
    }

    /**
     * Constants are matched by exact name when reading. Adding one leaves parcels holding existing
     * names readable, while renaming one makes valueOf reject the old name.
     */
    enum class DayOffType {
        DAY_OFF,
        DAY_OFF_HOLIDAY,
        WORK_STOPPAGE,
        SICK_LEAVE,
        HOLIDAY,
        OTHER,
        BABYSITTING,
        BIRTH,
        DEATH,
        ROL,
        LAW_104_92,
        WEDDING,
        RECOVERY,
        BLOOD_DONATION,
        MEDICAL_VISIT,
        MOBILITY,
        TRAINING,
        STUDY
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeEntryDetailDayOffStatus> =
            object : Parcelable.Creator<TimeEntryDetailDayOffStatus> {
                override fun createFromParcel(parcel: Parcel): TimeEntryDetailDayOffStatus {
                    return TimeEntryDetailDayOffStatus(
                        value = DayOffType.valueOf(parcel.readString()!!),
                        text = parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<TimeEntryDetailDayOffStatus?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
