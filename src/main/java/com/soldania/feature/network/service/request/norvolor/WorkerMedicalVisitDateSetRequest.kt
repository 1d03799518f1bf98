/*
 * Carries an appointmentId that may be null, a required documentId and a required expiryDate. Its
 * generated Moshi adapter serializes it, and it is parcelled for Android. writeToParcel and
 * createFromParcel must handle the three fields in the same order.
 */
package com.soldania.feature.network.service.request.norvolor

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import java.util.Date

@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerMedicalVisitDateSetRequest(
    @FieldOverride(name = "appointmentId")
    val appointmentId: String?,
    @FieldOverride(name = "documentId")
    val documentId: String,
    @FieldOverride(name = "expiryDate")
    val expiryDate: Date
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(appointmentId)
        dest.writeString(documentId)
        // The Date is stored as a Serializable and createFromParcel casts it back; the cast fails
        // if the slot holds null or another type.
        dest.writeSerializable(expiryDate)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WorkerMedicalVisitDateSetRequest> {
            override fun createFromParcel(parcel: Parcel) = WorkerMedicalVisitDateSetRequest(
                appointmentId = parcel.readString(),
                documentId = parcel.readString()!!,
                expiryDate = parcel.readSerializable() as Date
            )

            override fun newArray(size: Int) = arrayOfNulls<WorkerMedicalVisitDateSetRequest>(size)
        }
    }
}
