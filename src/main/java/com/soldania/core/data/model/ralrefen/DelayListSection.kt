/*
 * Parcels a section's cells as a count followed by each cell's own fields, and rebuilds the
 * section by reading that many cells in the same order.
 */
package com.soldania.core.data.model.ralrefen

import android.os.Parcel
import android.os.Parcelable

/**
 * Representing a section in a list of delays
 *
 * @property sectionContent The list of [DelayListCell] in this section
 */
data class DelayListSection(
    val sectionContent: List<DelayListCell>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count must come before the cells. An empty section writes just 0 and reads back as
        // an empty list.
        dest.writeInt(sectionContent.size)
        sectionContent.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DelayListSection> = DelayListSectionCreator()
    }

    class DelayListSectionCreator : Parcelable.Creator<DelayListSection> {

        override fun createFromParcel(parcel: Parcel): DelayListSection {
            val nbCells = parcel.readInt()
            val cells = mutableListOf<DelayListCell>()
            for (i in 0 until nbCells) {
                // Cells are read back to back with no separators, so each cell must consume
                // exactly the data it wrote.
                cells.add(DelayListCell.CREATOR.createFromParcel(parcel))
            }
            return DelayListSection(cells)
        }

        override fun newArray(size: Int): Array<DelayListSection?> {
            return arrayOfNulls(size)
        }

    }
}
