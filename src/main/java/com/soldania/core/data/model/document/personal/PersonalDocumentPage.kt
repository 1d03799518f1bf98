/*
 * Parcels a page made of an optional info block and its sections. DSBlocInfo and
 * PersonalDocumentPageSection are nested through their own creators, in the same order on both
 * sides.
 */
package com.soldania.core.data.model.document.personal

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.ds.DSBlocInfo

data class PersonalDocumentPage(
    val blocInfo: DSBlocInfo?,
    val sections: List<PersonalDocumentPageSection>
): Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else DSBlocInfo.createFromParcel(parcel),
        // Count followed by the sections, without per-item null markers
        List(parcel.readInt()) { PersonalDocumentPageSection.createFromParcel(parcel) }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The 0/1 marker tells the constructor whether to call DSBlocInfo.createFromParcel. A null
        // block writes only the 0.
        if (blocInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            blocInfo.writeToParcel(dest, flags)
        }
        // The reader uses this size as the exact number of sections to read. An empty list writes
        // just 0, and reading it yields an empty list.
        dest.writeInt(sections.size)
        sections.forEach { section ->
            section.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PersonalDocumentPage> {
        override fun createFromParcel(parcel: Parcel): PersonalDocumentPage {
            return PersonalDocumentPage(parcel)
        }

        override fun newArray(size: Int): Array<PersonalDocumentPage?> {
            return arrayOfNulls(size)
        }
    }
}
