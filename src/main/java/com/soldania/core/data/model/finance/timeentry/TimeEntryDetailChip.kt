/*
 * Pairs a chip title with one of four colors and parcels both as strings, with the color written
 * by its constant name.
 */
package com.soldania.core.data.model.finance.timeentry

import android.os.Parcel
import android.os.Parcelable

class TimeEntryDetailChip(
    val title: String,
    val color: ChipColor
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimeEntryDetailChip) return false
        if (title != other.title) return false
        if (color != other.color) return false
        return true
    }

    override fun hashCode(): Int {
        // With title "A" the result starts at 65 and becomes 31 * 65 plus the color's
        // identity-based enum hash, so it varies across runs.
        var result = title.hashCode()
        result = 31 * result + color.hashCode()
        return result
    }

    override fun toString(): String {
        return "TimeEntryDetailChip(title=$title, color=$color)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        // Writing the name rather than the ordinal means reordering the constants does not affect
        // reading. Renaming a constant does: valueOf throws IllegalArgumentException for a name it
        // does not know.
        dest.writeString(color.name)
    }

    enum class ChipColor {
        DEFAULT,
        ORANGE,
        BLUE,
        GREEN
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeEntryDetailChip> =
            object : Parcelable.Creator<TimeEntryDetailChip> {
                override fun createFromParcel(parcel: Parcel): TimeEntryDetailChip {
                    return TimeEntryDetailChip(
                        title = parcel.readString()!!,
                        color = ChipColor.valueOf(parcel.readString()!!)
                    )
                }

                override fun newArray(size: Int): Array<TimeEntryDetailChip?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
