/*
 * Holds the single required id of a get request, which its generated Moshi adapter serializes and
 * which is parcelled when handed between Android components.
 */
package com.soldania.feature.network.service.request.norvolor

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation

@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerMedicalVisitAppointmentGetRequest(
    @FieldOverride(name = "id")
    val id: String
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WorkerMedicalVisitAppointmentGetRequest> {
            // readString()!! expects the non-null string that writeToParcel stores; a parcel
            // holding null at this position throws here.
            override fun createFromParcel(parcel: Parcel) = WorkerMedicalVisitAppointmentGetRequest(
                id = parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<WorkerMedicalVisitAppointmentGetRequest>(size)
        }
    }
}
