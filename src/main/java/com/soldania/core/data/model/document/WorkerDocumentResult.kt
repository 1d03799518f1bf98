/*
 * Wraps a list of Document values for parcelling, using the same count-prefixed inline layout that
 * DocumentPreview uses for its sides.
 */
package com.soldania.core.data.model.document

import android.os.Parcel
import android.os.Parcelable

data class WorkerDocumentResult(
    val list: List<Document>,
) : Parcelable {
    /**
     * List(n) calls createFromParcel n times in index order, so documents come back in the order
     * they were written.
     */
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { Document.CREATOR.createFromParcel(parcel) },
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(list.size)
        for (document in list) {
            document.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WorkerDocumentResult> {
        override fun createFromParcel(parcel: Parcel): WorkerDocumentResult {
            return WorkerDocumentResult(parcel)
        }

        override fun newArray(size: Int): Array<WorkerDocumentResult?> {
            return arrayOfNulls(size)
        }
    }
}
