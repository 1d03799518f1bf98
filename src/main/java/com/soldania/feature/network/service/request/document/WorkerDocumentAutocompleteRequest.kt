/*
 * Request body holding one boolean flag. A generated Moshi adapter turns it into JSON, and it
 * travels between Android components as a Parcelable through the CREATOR field.
 */
package com.soldania.feature.network.service.request.document

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation

@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerDocumentAutocompleteRequest(
    @FieldOverride(name = "includeDocumentCollection")
    val includeDocumentCollection: Boolean
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag travels as an int, 1 or 0, and createFromParcel turns any nonzero int back into
        // true.
        dest.writeInt(if (includeDocumentCollection) 1 else 0)
    }

    class AutocompleteRequestCreator : Parcelable.Creator<WorkerDocumentAutocompleteRequest> {
        override fun createFromParcel(parcel: Parcel): WorkerDocumentAutocompleteRequest =
            WorkerDocumentAutocompleteRequest(parcel.readInt() != 0)

        override fun newArray(size: Int): Array<WorkerDocumentAutocompleteRequest?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkerDocumentAutocompleteRequest> = AutocompleteRequestCreator()
    }
}
