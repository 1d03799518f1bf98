/*
 * Carries a titled page of document sections, tagged with a Document.FlowType, through Android
 * Parcels using hand-written parcelling. writeToParcel and the Parcel constructor must keep the
 * same field order: title, flow type name, section count, then each section via its own
 * writeToParcel and CREATOR.
 */
package com.soldania.core.data.model.document.collection

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.document.Document

data class DocumentCollectionListPage(
    val title: String,
    val flowType: Document.FlowType,
    val sections: List<DocumentCollectionListSection>
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        Document.FlowType.valueOf(parcel.readString()!!),
        mutableListOf<DocumentCollectionListSection>().also {
            // The count written before the sections says how many to read; zero gives an empty
            // list.
            repeat(parcel.readInt()) { _ ->
                it.add(DocumentCollectionListSection.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(flowType.name)
        parcel.writeInt(sections.size)
        sections.forEach { section ->
            section.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DocumentCollectionListPage> {
        override fun createFromParcel(parcel: Parcel): DocumentCollectionListPage {
            return DocumentCollectionListPage(parcel)
        }

        override fun newArray(size: Int): Array<DocumentCollectionListPage?> {
            return arrayOfNulls(size)
        }
    }
}
