/*
 * Models one section of a history page, with an id, a title and a list of detail cells, and
 * serializes it through a Parcel. The writer emits the id, the title, the cell count and then each
 * cell. The creator reads the same sequence, so changing the order on either side breaks this
 * section and every field read after it.
 */
package com.soldania.core.data.model.finance.timeentry.history

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.finance.timeentry.cell.TimeEntryDetailCell
import identity.Identifiable

data class TimeEntryGetDetailHistorySection(
    override val id: String,
    val sectionTitle: String,
    val sectionContent: List<TimeEntryDetailCell>
): Parcelable, Identifiable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(sectionTitle)
        // The size prefix lets the creator build the cell list with List(count). An empty list
        // writes 0 and reads back as an empty list.
        dest.writeInt(sectionContent.size)
        sectionContent.forEach { cell ->
            cell.writeToParcel(dest, flags)
        }
    }

    class TimeEntryGetDetailHistorySectionCreator : Parcelable.Creator<TimeEntryGetDetailHistorySection>{
        override fun createFromParcel(parcel: Parcel): TimeEntryGetDetailHistorySection {
            return TimeEntryGetDetailHistorySection(
                id = parcel.readString()!!,
                sectionTitle = parcel.readString()!!,
                sectionContent = List(parcel.readInt()) { TimeEntryDetailCell.CREATOR.createFromParcel(parcel)}
            )
        }

        override fun newArray(size: Int): Array<TimeEntryGetDetailHistorySection?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeEntryGetDetailHistorySection> = TimeEntryGetDetailHistorySectionCreator()
    }
}
