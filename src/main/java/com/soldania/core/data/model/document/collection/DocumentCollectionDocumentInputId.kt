/*
 * Carries the values entered for an identity document and moves them through a Parcel; the creator
 * must read the five values in exactly the order writeToParcel writes them.
 */
package com.soldania.core.data.model.document.collection

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class DocumentCollectionDocumentInputId(
    val documentId: String,
    val documentNumber: String,
    val issueDate: Date?,
    val expirationDate: Date?,
    val documentType: String? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(documentId)
        dest.writeString(documentNumber)
        // Dates go in as serialized objects, so a null issue or expiration date is written as null
        // and comes back as null through the Date? cast.
        dest.writeSerializable(issueDate)
        dest.writeSerializable(expirationDate)
        dest.writeString(documentType)
    }

    class DocumentInputIdCreator : Parcelable.Creator<DocumentCollectionDocumentInputId> {
        /**
         * documentId and documentNumber must be non-null in the parcel, or the !! throws.
         */
        override fun createFromParcel(parcel: Parcel) =
            DocumentCollectionDocumentInputId(
                documentId = parcel.readString()!!,
                documentNumber = parcel.readString()!!,
                issueDate = parcel.readSerializable() as Date?,
                expirationDate = parcel.readSerializable() as Date?,
                documentType = parcel.readString()
            )

        override fun newArray(size: Int) =
            arrayOfNulls<DocumentCollectionDocumentInputId>(size)
    }


    companion object CREATOR : Parcelable.Creator<DocumentCollectionDocumentInputId> by DocumentInputIdCreator()
}
