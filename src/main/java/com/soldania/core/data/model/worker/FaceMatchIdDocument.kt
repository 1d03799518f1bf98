/*
 * Pairs an ID document file with its collection status and moves both through a Parcel, the file
 * as a nested Parcelable and the status as its enum constant name.
 */
package com.soldania.core.data.model.worker

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.FileData
import com.soldania.core.data.model.document.DocumentCollectionDocumentStatus

data class FaceMatchIdDocument(
    val file: FileData,
    val status: DocumentCollectionDocumentStatus
) : Parcelable {
    /**
     * valueOf throws IllegalArgumentException when the stored name matches no constant, so the
     * writing and reading sides must share the same DocumentCollectionDocumentStatus names.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(FaceMatchIdDocument::class.java.classLoader)!!,
        DocumentCollectionDocumentStatus.valueOf(parcel.readString()!!)
    )


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(file, flags)
        parcel.writeString(status.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FaceMatchIdDocument> {
        override fun createFromParcel(parcel: Parcel): FaceMatchIdDocument {
            return FaceMatchIdDocument(parcel)
        }

        override fun newArray(size: Int): Array<FaceMatchIdDocument?> {
            return arrayOfNulls(size)
        }
    }
}
