/*
 * Holds the dot count and selected position of a pager indicator row. It moves them through a
 * Parcel as three ints in the order totalIndicator, selectedIndex, resId, and the nested creator
 * reads them back in that same order.
 */
package com.soldania.uikit.model.cell.stem

import android.os.Parcel
import android.os.Parcelable
import app.ui.row.AbstractRowItem
import app.ui.row.DotIndicatorPagerCell
import identity.IdDelegates

data class DotIndicatorPagerStemCell(
    override val totalIndicator: Int,
    override val selectedIndex: Int,
    override val resId: Int = 0
) : AbstractRowItem(), Parcelable, DotIndicatorPagerCell {
    // Identity comes from the resource id when one is set
    override val id: String by if (resId != 0) IdDelegates.fromPayload(resId) else IdDelegates.byHashCode()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * No null flags are needed because every field is a plain Int. A default resId of 0 is written
     * and read like any other value, so the rebuilt cell takes the same id branch as the original.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(totalIndicator)
        dest.writeInt(selectedIndex)
        dest.writeInt(resId)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DotIndicatorPagerStemCell> = DotIndicatorPagerCreator()

        class DotIndicatorPagerCreator : Parcelable.Creator<DotIndicatorPagerStemCell> {
            override fun createFromParcel(parcel: Parcel): DotIndicatorPagerStemCell {
                return DotIndicatorPagerStemCell(
                    totalIndicator = parcel.readInt(),
                    selectedIndex = parcel.readInt(),
                    resId = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<DotIndicatorPagerStemCell?> {
                return arrayOfNulls(size)
            }
        }
    }
}
