/*
 * Groups bloc info and checklist sections for one page and copies both lists through a Parcel.
 * Items are written by calling their own writeToParcel, so no type tag is stored and reading must
 * call each type's CREATOR in the same order.
 */
package com.soldania.core.data.model.document.checklist

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.ds.DSBlocInfo

data class DocumentCheckListPage(
    val blocs: List<DSBlocInfo>,
    val sections: List<DocumentCheckListSection>
) : Parcelable {

    // Each list is written as its size followed by its items, without null markers.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(blocs.size)
        for (info in blocs) {
            info.writeToParcel(dest, flags)
        }
        dest.writeInt(sections.size)
        for (section in sections) {
            section.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DocumentCheckListPage> {
        override fun createFromParcel(parcel: Parcel): DocumentCheckListPage {
            // Reads mirror the writes: bloc count, blocs, section count, sections; a wrong count
            // shifts every later read.
            val blocCount = parcel.readInt()
            // The count presizes the list; a negative count would make the ArrayList constructor
            // throw.
            val blocs = ArrayList<DSBlocInfo>(blocCount)
            repeat(blocCount) {
                blocs.add(DSBlocInfo.CREATOR.createFromParcel(parcel))
            }
            val sectionCount = parcel.readInt()
            val sections = ArrayList<DocumentCheckListSection>(sectionCount)
            repeat(sectionCount) {
                sections.add(DocumentCheckListSection.CREATOR.createFromParcel(parcel))
            }
            return DocumentCheckListPage(blocs, sections)
        }

        override fun newArray(size: Int): Array<DocumentCheckListPage?> {
            return arrayOfNulls(size)
        }
    }
}
