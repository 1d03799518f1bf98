/*
 * Holds one card of a capture flow, identified through Identifiable by its id, and flattens it
 * into a Parcel as three strings.
 */
package com.soldania.core.data.model.document.collection

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable

data class DocumentCollectionCaptureFlowCard(
    override val id: String,
    val title: String,
    val documentType: String
) : Identifiable, Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(documentType)
    }

    companion object CREATOR : Parcelable.Creator<DocumentCollectionCaptureFlowCard> {
        override fun createFromParcel(parcel: Parcel): DocumentCollectionCaptureFlowCard {
            // Reads the strings in the order writeToParcel wrote them (id, title, documentType); a
            // null at any of them throws a NullPointerException at the !!.
            return DocumentCollectionCaptureFlowCard(
                id = parcel.readString()!!,
                title = parcel.readString()!!,
                documentType = parcel.readString()!!
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<DocumentCollectionCaptureFlowCard>(size)
    }


}
