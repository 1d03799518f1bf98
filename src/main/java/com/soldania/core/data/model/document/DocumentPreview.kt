/*
 * Wraps a list of Document sides for parcelling, writing the count first and then each side inline
 * through its own writeToParcel.
 */
package com.soldania.core.data.model.document

import android.os.Parcel
import android.os.Parcelable

data class DocumentPreview(val sides: List<Document>) : Parcelable {
    /**
     * Reads the count, then builds that many Documents in sequence with Document.CREATOR, matching
     * writeToParcel; an empty list round-trips as a single 0.
     */
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { Document.CREATOR.createFromParcel(parcel) },
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(sides.size)
        for (side in sides) {
            side.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DocumentPreview> {
        override fun createFromParcel(parcel: Parcel): DocumentPreview {
            return DocumentPreview(parcel)
        }

        override fun newArray(size: Int): Array<DocumentPreview?> {
            return arrayOfNulls(size)
        }
    }
}
