/*
 * Carries a sheet's title, a target kind and an ordered list of detail cells across a Parcel.
 * writeToParcel emits the title, the target name, the cell count and then each cell; CREATOR reads
 * them back in that same order, so both sides must change together.
 */
package com.soldania.core.data.model.finance.timeentry.bottomsheet

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.finance.timeentry.cell.TimeEntryDetailCell

data class TimeEntryDetailDayBottomSheet(
    val title: String,
    val target: TargetType,
    val content: List<TimeEntryDetailCell>
) : Parcelable {

    /**
     * Stored in the parcel by name, so renaming a constant breaks reading parcels written with the
     * old name.
     */
    enum class TargetType {
        UPDATE_HOURS,
        HISTORY,
        NONE
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeEntryDetailDayBottomSheet> = object : Parcelable.Creator<TimeEntryDetailDayBottomSheet> {
            override fun createFromParcel(source: Parcel): TimeEntryDetailDayBottomSheet =
                TimeEntryDetailDayBottomSheet(
                    source.readString()!!,
                    TargetType.valueOf(source.readString()!!),
                    mutableListOf<TimeEntryDetailCell>().apply {
                        // The count written first bounds the loop; a count of zero yields an empty
                        // list.
                        val size = source.readInt()
                        for (i in 0 until size) {
                            this += TimeEntryDetailCell.CREATOR.createFromParcel(source)
                        }
                    }
                )

            override fun newArray(size: Int): Array<TimeEntryDetailDayBottomSheet?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        writeString(target.name)
        writeInt(content.size)
        content.forEach {
            it.writeToParcel(this, flags)
        }
    }

    override fun describeContents() = 0
}
