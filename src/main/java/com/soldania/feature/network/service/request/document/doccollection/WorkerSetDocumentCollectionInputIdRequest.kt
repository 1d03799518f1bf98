/*
 * Carries a document id, document number, issue date and expiry date as an immutable value that
 * Moshi maps by the named keys and Android can send through a Parcel. writeToParcel writes the two
 * strings and then the two dates, and createFromParcel reads them back in exactly that order.
 * Swapping the order on either side would put values into the wrong fields or make the Date cast
 * fail.
 */
package com.soldania.feature.network.service.request.document.doccollection

import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import android.os.Parcel
import android.os.Parcelable
import java.util.Date

@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerSetDocumentCollectionInputIdRequest(
    @FieldOverride(name = "documentId") val documentId: String,
    @FieldOverride(name = "documentNumber") val documentNumber: String,
    @FieldOverride(name = "issueDate") val issueDate: Date,
    @FieldOverride(name = "expiryDate") val expiryDate: Date,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(documentId)
        parcel.writeString(documentNumber)
        // Date is Serializable, so it goes through Java serialization instead of a primitive slot,
        // and the creator must cast readSerializable back to Date.
        parcel.writeSerializable(issueDate)
        parcel.writeSerializable(expiryDate)
    }

    companion object CREATOR : Parcelable.Creator<WorkerSetDocumentCollectionInputIdRequest> {
        override fun createFromParcel(
            parcel: Parcel
        ): WorkerSetDocumentCollectionInputIdRequest {
            return WorkerSetDocumentCollectionInputIdRequest(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as Date,
                parcel.readSerializable() as Date
            )
        }

        override fun newArray(
            size: Int
        ): Array<WorkerSetDocumentCollectionInputIdRequest?> {
            return arrayOfNulls(size)
        }
    }
}
