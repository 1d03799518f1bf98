/*
 * Describes a divider row that also shows a label, and exposes that label as its LinkedItem
 * description with no links. Its id uses the section id, index and type but not the label, so
 * changing only the label keeps the same id inputs. The parcel layout is section id, index, label,
 * then type name.
 */
package com.soldania.uikit.model.cell.stem.decoration

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.ui.model.LinkedItem
import app.ui.row.AbstractRowItem
import com.soldania.uikit.model.DividerType
import com.soldania.uikit.model.LabelLinks
import decorationcell.CellModel
import identity.IdDelegates

data class DividerWithLabelStemCell(
    private val sectionId: Int,
    private val index: Int,
    private val label: CharSequence,
    override val type: DividerType = DividerType.DEFAULT
) : CellModel, AbstractRowItem(), Parcelable, LinkedItem {

    override val id: String by IdDelegates.fromPayload(sectionId, index, type)

    override fun getDescription(): CharSequence = label

    /**
     * The label never carries links here; getLinks always returns null.
     */
    override fun getLinks(): LabelLinks? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(sectionId)
            writeInt(index)
            TextUtils.writeToParcel(label, dest, flags)
            writeString(type.name)
        }
    }

    companion object CREATOR : Parcelable.Creator<DividerWithLabelStemCell> {
        /**
         * valueOf throws IllegalArgumentException if the stored name is not a DividerType
         * constant.
         */
        override fun createFromParcel(source: Parcel): DividerWithLabelStemCell {
            return DividerWithLabelStemCell(
                source.readInt(),
                source.readInt(),
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source),
                DividerType.valueOf(source.readString()!!),
            )
        }

        override fun newArray(size: Int): Array<DividerWithLabelStemCell?> {
            return arrayOfNulls(size)
        }

    }
}
