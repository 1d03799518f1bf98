/*
 * Parcels a titled group of personal documents plus a grouping flag. The list is written as a
 * count, followed by each PersonalDocument's own encoding.
 */
package com.soldania.core.data.model.document.personal

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable

data class PersonalDocumentPageSection(
    override val id: String,
    val sectionTitle: String,
    val sectionContent: List<PersonalDocument>,
    val isGrouped: Boolean
) : Identifiable, Parcelable {
    /**
     * Reads id, title, document list and flag in the exact order writeToParcel emits them. A
     * single misaligned read shifts every later field, including those of enclosing objects.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        // Count followed by the documents, without per-item null markers
        List(parcel.readInt()) { PersonalDocument.createFromParcel(parcel) },
        parcel.readInt() != 0
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(sectionTitle)
        dest.writeInt(sectionContent.size)
        sectionContent.forEach { document ->
            document.writeToParcel(dest, flags)
        }
        // The boolean travels as an int, 1 for true and 0 for false. The reader treats any nonzero
        // value as true.
        dest.writeInt(if (isGrouped) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PersonalDocumentPageSection> {
        override fun createFromParcel(parcel: Parcel): PersonalDocumentPageSection {
            return PersonalDocumentPageSection(parcel)
        }

        override fun newArray(size: Int): Array<PersonalDocumentPageSection?> {
            return arrayOfNulls(size)
        }
    }
}
