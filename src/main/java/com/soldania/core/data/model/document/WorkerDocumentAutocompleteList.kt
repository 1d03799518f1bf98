/*
 * Parcels a list of autocomplete entries as a count followed by each entry written inline, and
 * rebuilds it through WorkerDocumentAutocomplete.CREATOR.
 */
package com.soldania.core.data.model.document

import android.os.Parcel
import android.os.Parcelable

data class WorkerDocumentAutocompleteList(val documents: List<WorkerDocumentAutocomplete>) : Parcelable {
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { WorkerDocumentAutocomplete.CREATOR.createFromParcel(parcel) },
    )

    /**
     * No per-item class name is written, so readers must use the same count-then-entries layout,
     * or later reads fall out of step with the parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(documents.size)
        for (document in documents) {
            document.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WorkerDocumentAutocompleteList> {
        override fun createFromParcel(parcel: Parcel): WorkerDocumentAutocompleteList {
            return WorkerDocumentAutocompleteList(parcel)
        }

        override fun newArray(size: Int): Array<WorkerDocumentAutocompleteList?> {
            return arrayOfNulls(size)
        }
    }
}
