/*
 * Models a worker document autocomplete entry with a title and a flowType. It is read from JSON
 * through its Moshi adapter and passed between Android components as a Parcelable. The parcel
 * holds the two strings in constructor order, and createFromParcel reads them back in that same
 * order, so both sides must change together.
 */
package com.soldania.feature.network.data.model.document

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerDocumentAutocompleteOutput(
    @param:FieldOverride(name = "title")
    val title: String,
    @param:FieldOverride(name = "flowType")
    val flowType: String
) : IziCoreNetworkObject(), Parcelable {

    companion object CREATOR : Parcelable.Creator<WorkerDocumentAutocompleteOutput> {
        override fun createFromParcel(parcel: Parcel): WorkerDocumentAutocompleteOutput {
            // readString()!! throws if the parcel holds null at that position; writeToParcel
            // writes the two non-null properties.
            return WorkerDocumentAutocompleteOutput(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<WorkerDocumentAutocompleteOutput?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(flowType)
    }
}
