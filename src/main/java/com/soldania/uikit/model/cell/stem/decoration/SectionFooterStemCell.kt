/*
 * Describes the footer row of a section, holding the section id and a SectionType. It builds its
 * id from the type and then the section id, while the parcel stores the section id first and the
 * type name second.
 */
package com.soldania.uikit.model.cell.stem.decoration

import android.os.Parcel
import android.os.Parcelable
import app.ui.row.AbstractRowItem
import com.soldania.uikit.model.SectionType
import decorationcell.FooterCellFactory
import identity.IdDelegates

data class SectionFooterStemCell(
    private val sectionId: Int,
    override val sectionType: SectionType = SectionType.DEFAULT
) : FooterCellFactory, AbstractRowItem(), Parcelable {

    override val id: String by IdDelegates.fromPayload(sectionType, sectionId)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(sectionId)
        dest.writeString(sectionType.name)
    }

    companion object CREATOR : Parcelable.Creator<SectionFooterStemCell> {
        override fun createFromParcel(source: Parcel): SectionFooterStemCell {
            // The constructor takes sectionId first, so reading the int before the string matches
            // both the constructor and writeToParcel.
            return SectionFooterStemCell(
                source.readInt(),
                SectionType.valueOf(source.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<SectionFooterStemCell?> {
            return arrayOfNulls(size)
        }

    }
}
