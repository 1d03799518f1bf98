/*
 * Holds an identifiable autocomplete entry with a title and a Document.FlowType, parcelled as
 * three strings in the order id, title, flow type name.
 */
package com.soldania.core.data.model.document

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable

data class WorkerDocumentAutocomplete(
    override val id: String,
    val title: String,
    val flowType: Document.FlowType,
) : Identifiable, Parcelable {
    /**
     * The flow type is restored by name with valueOf, so renaming DOC_CAPTURE or DOC_COLLECTION
     * makes reading parcels written under the old name throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        Document.FlowType.valueOf(parcel.readString()!!),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(flowType.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WorkerDocumentAutocomplete> {
        override fun createFromParcel(parcel: Parcel): WorkerDocumentAutocomplete {
            return WorkerDocumentAutocomplete(parcel)
        }

        override fun newArray(size: Int): Array<WorkerDocumentAutocomplete?> {
            return arrayOfNulls(size)
        }
    }
}
