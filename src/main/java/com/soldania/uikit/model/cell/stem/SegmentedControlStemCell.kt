/*
 * Holds the state of one segmented-control row: a resource id, a margin flag, a selected index and
 * a list of Serializable segment entries. The class implements the row interface through plain
 * getters and round-trips the state through a Parcel. writeToParcel emits the three scalars, then
 * the list size, then each element, and CREATOR reads them back in that order. Changing one side
 * without the other shifts every later read. equals and hashCode compare all four fields.
 */
package com.soldania.uikit.model.cell.stem

import android.os.Parcel
import android.os.Parcelable
import app.ui.row.AbstractRowItem
import row.SegmentedControlItem
import identity.IdDelegates
import java.io.Serializable

class SegmentedControlStemCell(
    private val resId: Int,
    private val smallMargin: Boolean,
    private val selectedIndex: Int,
    private val segmentedTextAndContentDescription: List<Serializable>
): AbstractRowItem(), SegmentedControlItem, Parcelable {

    /**
     * A nonzero resId selects fromPayload(resId), and resId 0 falls back to byHashCode().
     */
    override val id: String by when {
        resId != 0 -> IdDelegates.fromPayload(resId)
        else -> IdDelegates.byHashCode()
    }

    override val indent: Int get() = resId

    override fun isSmallMargin(): Boolean = smallMargin

    override fun getSegmentedTextAndContentDescription(): List<Serializable> = segmentedTextAndContentDescription

    override fun getSelectedIndex(): Int = selectedIndex

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SegmentedControlStemCell> {
            override fun createFromParcel(parcel: Parcel): SegmentedControlStemCell {
                val resId = parcel.readInt()
                val isSmallMargin = parcel.readInt() != 0
                val selectionIndex = parcel.readInt()
                // The stored count bounds the loop below, so the reader consumes exactly the
                // entries the writer emitted.
                val size = parcel.readInt()
                val segmentedTextAndContentDescription = ArrayList<Serializable>(size)
                // 0..size - 1 is empty when size is 0, so an empty list reads nothing further. The
                // !! makes a null element fail with a NullPointerException while reading.
                for (i in 0..size - 1) {
                    segmentedTextAndContentDescription.add(parcel.readSerializable()!!)
                }
                return SegmentedControlStemCell(
                    resId = resId,
                    smallMargin = isSmallMargin,
                    selectedIndex = selectionIndex,
                    segmentedTextAndContentDescription = segmentedTextAndContentDescription
                )
            }

            override fun newArray(size: Int): Array<SegmentedControlStemCell?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resId)
        dest.writeInt(if (smallMargin) 1 else 0)
        dest.writeInt(selectedIndex)
        dest.writeInt(segmentedTextAndContentDescription.size)
        segmentedTextAndContentDescription.forEach {
            // Each entry is written with Java serialization, so at write time every element must
            // be serializable all the way down.
            dest.writeSerializable(it)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SegmentedControlStemCell) return false

        if (resId != other.resId) return false
        if (smallMargin != other.smallMargin) return false
        if (selectedIndex != other.selectedIndex) return false
        if (segmentedTextAndContentDescription != other.segmentedTextAndContentDescription) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash is chained over the same four fields that equals compares, so equal cells hash
        // equal.
        var result = resId.hashCode()
        result = 31 * result + smallMargin.hashCode()
        result = 31 * result + selectedIndex.hashCode()
        result = 31 * result + segmentedTextAndContentDescription.hashCode()
        return result
    }

    override fun toString(): String {
        return "SegmentedControlObdeRa(resId=$resId, isSmallMargin=$smallMargin, " +
                "selectedIndex=$selectedIndex, segmentedTextAndContentDescription=" +
                "$segmentedTextAndContentDescription)"
    }
}
