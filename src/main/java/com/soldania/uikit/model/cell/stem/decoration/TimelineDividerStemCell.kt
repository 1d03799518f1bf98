/*
 * Holds a divider row placed by section id and index, with a line thickness that defaults to 0.5,
 * and moves all three values through a Parcel.
 */
package com.soldania.uikit.model.cell.stem.decoration

import android.os.Parcel
import android.os.Parcelable
import app.ui.row.AbstractRowItem
import decorationcell.DividerCell
import identity.IdDelegates

data class TimelineDividerStemCell(
    private val sectionId: Int,
    private val index: Int,
    override val dividerThickness: Float = 0.5f
) : DividerCell, AbstractRowItem(), Parcelable {

    /**
     * Only section id and index feed the id; the thickness does not.
     */
    override val id: String by IdDelegates.fromPayload(sectionId, index)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here must match the reads in createFromParcel: two ints, then the float.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(sectionId)
        dest.writeInt(index)
        dest.writeFloat(dividerThickness)
    }

    companion object CREATOR : Parcelable.Creator<TimelineDividerStemCell> {
        override fun createFromParcel(source: Parcel): TimelineDividerStemCell {
            return TimelineDividerStemCell(
                source.readInt(),
                source.readInt(),
                source.readFloat()
            )
        }

        override fun newArray(size: Int): Array<TimelineDividerStemCell?> {
            return arrayOfNulls(size)
        }

    }
}
