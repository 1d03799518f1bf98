/*
 * Describes a group of checkbox choices with clickable and enabled flags, a resource id and an
 * optional payload. It parcels the cell with the choice list length-prefixed ahead of the scalar
 * fields.
 */
package com.soldania.uikit.model.cell.stem.row

import android.os.Parcel
import android.os.Parcelable
import identity.IdDelegates
import identity.Identifiable
import rowcell.CheckboxGroupCell
import app.ui.row.AbstractRowItem

data class RowCheckboxGroupStemCell(
    override val choices: List<Any?>,
    override val isClickable: Boolean = true,
    override val isEnabled: Boolean = true,
    override val resId: Int = 0,
    override val payload: Parcelable? = null
) : AbstractRowItem(), CheckboxGroupCell, Parcelable {

    /**
     * The id source is fixed at construction: an Identifiable payload comes first, then a non-zero
     * resId, then the whole choices list.
     */
    override val id: String by when {
        payload is Identifiable ->
            IdDelegates.fromId(payload)
        this.resId != 0 ->
            IdDelegates.fromPayload(this.resId)
        else ->
            IdDelegates.fromPayload(choices)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(choices.size)
            // Each choice goes through writeValue, so every element has to be a type Parcel can
            // write. The count written above tells the reader how many readValue calls to make.
            choices.forEach(::writeValue)
            writeInt(if (isClickable) 1 else 0)
            writeInt(if (isEnabled) 1 else 0)
            writeInt(resId)
            writeParcelable(payload, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RowCheckboxGroupStemCell> = object : Parcelable.Creator<RowCheckboxGroupStemCell> {
            override fun createFromParcel(source: Parcel): RowCheckboxGroupStemCell {
                val size = source.readInt()
                val choices = ArrayList<Any?>(size)
                repeat(size) {
                    choices.add(source.readValue(RowCheckboxGroupStemCell::class.java.classLoader))
                }
                // The flags, the resId and the payload are read in the order they were written,
                // after all choices have been consumed.
                return RowCheckboxGroupStemCell(
                    choices,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt(),
                    source.readParcelable<Parcelable>(RowCheckboxGroupStemCell::class.java.classLoader)
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<RowCheckboxGroupStemCell>(size)
        }
    }
}
