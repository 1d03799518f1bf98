/*
 * Represents a day's status label with an identifier and one of three colors. It is parcelled as
 * three strings (id, status text, color name), which CREATOR reads back in the same order.
 */
package com.soldania.core.data.model.finance.timeentry

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable

/**
 * Equality uses id, status and color together, not id alone.
 */
class TimeEntryDetailDayStatus(
    override val id: String,
    val status: String,
    val color: StatusColor
) : Parcelable, Identifiable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimeEntryDetailDayStatus) return false
        if (id != other.id) return false
        if (status != other.status) return false
        if (color != other.color) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + color.hashCode()
        return result
    }

    override fun toString(): String {
        return "TimeEntryDetailDayStatus(id=$id, status=$status, color=$color)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(status)
        // The color is stored by name, so the reader's StatusColor.valueOf throws
        // IllegalArgumentException for any string other than DEFAULT, GREY or ORANGE.
        dest.writeString(color.name)
    }

    enum class StatusColor {
        DEFAULT,
        GREY,
        ORANGE
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeEntryDetailDayStatus> =
            object : Parcelable.Creator<TimeEntryDetailDayStatus> {
                // Every field is read with a non-null assertion, so a null string at any of the
                // three positions ends in a NullPointerException.
                override fun createFromParcel(parcel: Parcel): TimeEntryDetailDayStatus {
                    return TimeEntryDetailDayStatus(
                        id = parcel.readString()!!,
                        status = parcel.readString()!!,
                        color = StatusColor.valueOf(parcel.readString()!!)
                    )
                }

                override fun newArray(size: Int): Array<TimeEntryDetailDayStatus?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
