/*
 * Carries a title and subtitle pair across components as a Parcelable, writing and reading the two
 * strings in the same order.
 */
package com.soldania.core.data.model.document

import android.os.Parcel
import android.os.Parcelable

data class DocumentProcessingModal(val title: String, val subtitle: String) : Parcelable {
    /**
     * Both reads are forced non-null, so the order here must stay title then subtitle to match
     * writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DocumentProcessingModal> {
        override fun createFromParcel(parcel: Parcel): DocumentProcessingModal {
            return DocumentProcessingModal(parcel)
        }

        override fun newArray(size: Int): Array<DocumentProcessingModal?> {
            return arrayOfNulls(size)
        }
    }
}
