/*
 * Holds a list of pager cells with a stable-id flag. The parcel carries the list as a count
 * followed by one value per element, then the flag and resId.
 */
package com.soldania.uikit.model.cell.stem

import android.os.Parcel
import android.os.Parcelable
import app.ui.row.AbstractRowItem
import app.ui.row.IziPagerCell
import identity.IdDelegates

data class IziPagerStemCell(
    override val cellList: List<Any?> = emptyList(),
    override val hasStableIds: Boolean = true,
    override val resId: Int = 0
) : AbstractRowItem(), IziPagerCell, Parcelable {
    // Identity comes from the resource id when one is set
    override val id: String by if (resId != 0) IdDelegates.fromPayload(resId) else IdDelegates.byHashCode()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The size goes first so the reader knows how many readValue calls to make, and an empty
        // list writes just 0. Each element goes through Parcel.writeValue, so it must be a type
        // that method can marshal, or the write throws.
        dest.writeInt(cellList.size)
        cellList.forEach { cell ->
            dest.writeValue(cell)
        }
        dest.writeInt(if (hasStableIds) 1 else 0)
        dest.writeInt(resId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IziPagerStemCell> = IziPagerCreator()

        class IziPagerCreator : Parcelable.Creator<IziPagerStemCell> {
            override fun createFromParcel(parcel: Parcel): IziPagerStemCell {
                val cellListSize = parcel.readInt()
                // Capacity is preset to the stored size. readValue uses this class's loader to
                // resolve any Parcelable elements.
                val cells = ArrayList<Any?>(cellListSize)
                for (i in 0 until cellListSize) {
                    cells.add(parcel.readValue(IziPagerStemCell::class.java.classLoader))
                }
                return IziPagerStemCell(
                    cellList = cells,
                    hasStableIds = parcel.readInt() != 0,
                    resId = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<IziPagerStemCell?> {
                return arrayOfNulls(size)
            }
        }
    }
}
