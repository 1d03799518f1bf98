/*
 * Holds a tab row (selected tab index, a margin flag and a list of Serializable text and
 * content-description entries) and copies it into a Parcel and back. writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order: resId, margin flag,
 * selected index, list size, then each entry.
 */
package com.soldania.uikit.model.cell.stem

import android.os.Parcel
import android.os.Parcelable
import app.ui.row.AbstractRowItem
import app.ui.row.TabsItem
import identity.IdDelegates
import java.io.Serializable

data class TabStemCell(
    override val resId: Int,
    override val isSmallMargin: Boolean,
    override val selectedTab: Int,
    override val tabsTextAndContentDescription: List<Serializable>
) : AbstractRowItem(), TabsItem, Parcelable {

    override val id: String by IdDelegates.fromPayload(resId)

    override val indent: Int get() = resId

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(resId)
        // The flag is stored as 1 or 0, and the reader turns any non-zero int back into true.
        parcel.writeInt(if (isSmallMargin) 1 else 0)
        parcel.writeInt(selectedTab)
        // The size goes first so the reader knows how many readSerializable calls to make. An
        // empty list writes only 0.
        parcel.writeInt(tabsTextAndContentDescription.size)
        tabsTextAndContentDescription.forEach { parcel.writeSerializable(it) }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes it the field the platform looks up when rebuilding the
     * cell.
     */
    companion object CREATOR : Parcelable.Creator<TabStemCell> {
        override fun createFromParcel(parcel: Parcel): TabStemCell {
            return TabStemCell(
                resId = parcel.readInt(),
                isSmallMargin = parcel.readInt() != 0,
                selectedTab = parcel.readInt(),
                tabsTextAndContentDescription = mutableListOf<Serializable>().apply {
                    repeat(parcel.readInt()) {
                        // The !! throws if a null entry is read, because the list holds only
                        // non-null Serializable values.
                        add(parcel.readSerializable()!!)
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<TabStemCell?> {
            return arrayOfNulls(size)
        }
    }
}
