/*
 * Pairs a Document with its collection status and an optional incomplete step, takes its
 * Identifiable id from the document, and round-trips through a Parcel as document fields, then
 * status name, then the step.
 */
package com.soldania.core.data.model.document.collection

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.document.Document
import com.soldania.core.data.model.document.DocumentCollectionDocumentStatus
import identity.Identifiable

data class DocumentCollectionListDocument(
    val document: Document,
    val status: DocumentCollectionDocumentStatus,
    val incompleteStep: Int?,
) : Identifiable, Parcelable {
    override val id: String
        get() = document.id

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        document.writeToParcel(dest, flags)
        // The enum is stored by name and restored with valueOf, which throws if the name matches
        // no DocumentCollectionDocumentStatus constant.
        dest.writeString(status.name)
        // A 0 marks a missing step; otherwise 1 is followed by the step, so step 3 is written as 1
        // then 3.
        if (incompleteStep == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(incompleteStep)
        }
    }

    class ListDocumentCreator : Parcelable.Creator<DocumentCollectionListDocument> {
        override fun createFromParcel(parcel: Parcel) =
            DocumentCollectionListDocument(
                document = Document.CREATOR.createFromParcel(parcel),
                status = DocumentCollectionDocumentStatus.valueOf(parcel.readString()!!),
                incompleteStep = if (parcel.readInt() == 0) null else parcel.readInt()
            )

        override fun newArray(size: Int) = arrayOfNulls<DocumentCollectionListDocument>(size)
    }


    companion object CREATOR : Parcelable.Creator<DocumentCollectionListDocument> by ListDocumentCreator()
}
