/*
 * Holds a section title and its documents, and parcels them by hand. The Parcel constructor reads
 * back exactly what writeToParcel writes, in order: title, item count, then each
 * DocumentCollectionListDocument through its CREATOR. A change to either side needs the same
 * change on the other.
 */
package com.soldania.core.data.model.document.collection

import android.os.Parcel
import android.os.Parcelable

data class DocumentCollectionListSection(
    val sectionTitle: String,
    val sectionContent: List<DocumentCollectionListDocument>
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        mutableListOf<DocumentCollectionListDocument>().also {
            // Reads as many documents as the preceding count says; a count of 0 gives an empty
            // list.
            repeat(parcel.readInt()) { _ ->
                it.add(DocumentCollectionListDocument.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sectionTitle)
        parcel.writeInt(sectionContent.size)
        sectionContent.forEach { item ->
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DocumentCollectionListSection> {
        override fun createFromParcel(parcel: Parcel): DocumentCollectionListSection {
            return DocumentCollectionListSection(parcel)
        }

        override fun newArray(size: Int): Array<DocumentCollectionListSection?> {
            return arrayOfNulls(size)
        }
    }
}
