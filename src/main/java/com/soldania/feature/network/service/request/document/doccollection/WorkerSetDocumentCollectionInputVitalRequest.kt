/*
 * Holds a document id, an ssn string and an ntt flag as an immutable value that Moshi maps by the
 * named keys and Android can pass in a Parcel. The parcel layout is documentId, then ssn, then ntt
 * as an int, and the creator must read them in that same order.
 */
package com.soldania.feature.network.service.request.document.doccollection

import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import android.os.Parcel
import android.os.Parcelable

@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerSetDocumentCollectionInputVitalRequest(
    @FieldOverride(name = "documentId") val documentId: String,
    @FieldOverride(name = "ssn") val ssn: String,
    @FieldOverride(name = "ntt") val ntt: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(documentId)
        parcel.writeString(ssn)
        // ntt is stored as an int, 1 for true and 0 for false; the creator treats any non-zero int
        // as true.
        parcel.writeInt(if (ntt) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<WorkerSetDocumentCollectionInputVitalRequest> {
        override fun createFromParcel(
            parcel: Parcel
        ): WorkerSetDocumentCollectionInputVitalRequest {
            return WorkerSetDocumentCollectionInputVitalRequest(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(
            size: Int
        ): Array<WorkerSetDocumentCollectionInputVitalRequest?> {
            return arrayOfNulls(size)
        }
    }
}
