/*
 * Models a row item with no data of its own. Its parcel form is a single int 1, which the creator
 * reads and discards before returning a fresh instance.
 */
package com.soldania.uikit.model.cell.stem

import android.os.Parcel
import android.os.Parcelable
import identity.IdDelegates
import app.ui.row.AbstractRowItem
import row.CtaDummyCell

internal class CtaDummyStemCell : AbstractRowItem(), CtaDummyCell, Parcelable {

    /**
     * There are no fields, so the id comes from the class name.
     */
    override val id by IdDelegates.byClassName()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    internal class CtaDummyStemCellCreator : Parcelable.Creator<CtaDummyStemCell> {
        override fun createFromParcel(parcel: Parcel): CtaDummyStemCell {
            // Consumes the placeholder int so that the parcel position after this item matches
            // what writeToParcel wrote.
            parcel.readInt()
            return CtaDummyStemCell()
        }

        override fun newArray(size: Int): Array<CtaDummyStemCell?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CtaDummyStemCell> = CtaDummyStemCellCreator()
    }
}
