/*
 * Carries a social security number input with two flags and passes them through a Parcel, with the
 * creator reading the fields back in the order they are written.
 */
package com.soldania.core.data.model.document.collection

import android.os.Parcel
import android.os.Parcelable

data class DocumentCollectionDocumentInputVital(
    val documentId: String,
    val socialSecurityNumber: String,
    val isNtt: Boolean,
    val showNtt: Boolean = isNtt,
    val documentType: String? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(documentId)
        dest.writeString(socialSecurityNumber)
        // Booleans are stored as ints, 1 for true and 0 for false; reading treats any non-zero int
        // as true.
        dest.writeInt(if (isNtt) 1 else 0)
        dest.writeInt(if (showNtt) 1 else 0)
        dest.writeString(documentType)
    }

    class DocumentInputVitalCreator : Parcelable.Creator<DocumentCollectionDocumentInputVital> {
        override fun createFromParcel(parcel: Parcel) =
            DocumentCollectionDocumentInputVital(
                documentId = parcel.readString()!!,
                socialSecurityNumber = parcel.readString()!!,
                isNtt = parcel.readInt() != 0,
                showNtt = parcel.readInt() != 0,
                documentType = parcel.readString()
            )

        override fun newArray(size: Int) =
            arrayOfNulls<DocumentCollectionDocumentInputVital>(size)
    }



    companion object CREATOR : Parcelable.Creator<DocumentCollectionDocumentInputVital> by DocumentInputVitalCreator()
}
