/*
 * Holds the shiftId for a mission detail page request, sent as the JSON key shiftId and passed
 * between Android components as a Parcelable. The Parcel form is one nullable string.
 * writeToParcel writes it and CREATOR reads it back, so a null shiftId survives the round trip.
 */
package com.soldania.feature.network.service.request.mission.detail

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation

@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerMissionDetailPageGetRequest(
    @FieldOverride(name = "shiftId")
    val shiftId: String?
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(shiftId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkerMissionDetailPageGetRequest> =
            object : Parcelable.Creator<WorkerMissionDetailPageGetRequest> {
                override fun createFromParcel(parcel: Parcel) = WorkerMissionDetailPageGetRequest(
                    parcel.readString()
                )

                override fun newArray(size: Int) = arrayOfNulls<WorkerMissionDetailPageGetRequest>(size)
            }
    }
}
