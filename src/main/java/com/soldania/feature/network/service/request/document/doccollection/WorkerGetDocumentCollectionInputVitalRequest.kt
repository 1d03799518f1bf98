/*
 * Holds one document id as an immutable value that Moshi maps to the "documentId" key and Android
 * can pass through a Parcel; writeToParcel and createFromParcel must handle that single string in
 * the same slot.
 */
package com.soldania.feature.network.service.request.document.doccollection

import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import android.os.Parcel
import android.os.Parcelable

@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerGetDocumentCollectionInputVitalRequest(
    @FieldOverride(name = "documentId") val documentId: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(documentId)
    }

    companion object CREATOR : Parcelable.Creator<WorkerGetDocumentCollectionInputVitalRequest> {
        override fun createFromParcel(parcel: Parcel): WorkerGetDocumentCollectionInputVitalRequest {
            // readString gives a nullable String, and !! turns a null slot into an exception;
            // writeToParcel always writes the non-null documentId.
            return WorkerGetDocumentCollectionInputVitalRequest(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<WorkerGetDocumentCollectionInputVitalRequest?> {
            return arrayOfNulls(size)
        }
    }
}
