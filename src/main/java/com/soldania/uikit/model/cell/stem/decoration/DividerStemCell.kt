/*
 * Describes a divider row identified by its section id, its index and its DividerType. It flattens
 * those three values into a Parcel in that order, storing the type as its enum name.
 */
package com.soldania.uikit.model.cell.stem.decoration

import android.os.Parcel
import android.os.Parcelable
import app.ui.row.AbstractRowItem
import com.soldania.uikit.model.DividerType
import decorationcell.CellModel
import identity.IdDelegates

data class DividerStemCell(
    private val sectionId: Int,
    private val index: Int,
    override val type: DividerType = DividerType.DEFAULT
) : CellModel, AbstractRowItem(), Parcelable {

    /**
     * All three fields feed the id, so two dividers in the same section at different indexes get
     * different id inputs.
     */
    override val id: String by IdDelegates.fromPayload(sectionId, index, type)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(sectionId)
        dest.writeInt(index)
        dest.writeString(type.name)
    }

    companion object CREATOR : Parcelable.Creator<DividerStemCell> {
        override fun createFromParcel(source: Parcel): DividerStemCell {
            return DividerStemCell(
                source.readInt(),
                source.readInt(),
                DividerType.valueOf(source.readString()!!),
            )
        }

        override fun newArray(size: Int): Array<DividerStemCell?> {
            return arrayOfNulls(size)
        }

    }
}
