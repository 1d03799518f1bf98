/*
 * Carries the picker id for a worker preferences answer. It is marked for a generated JSON adapter
 * and travels between Android components as a Parcelable holding a single string.
 */
package com.soldania.feature.network.service.request.worker

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation

@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerPreferencesAnswerPickerRequest(
    @FieldOverride(name = "pickerId") val pickerId: String,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pickerId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WorkerPreferencesAnswerPickerRequest> {
        override fun createFromParcel(parcel: Parcel): WorkerPreferencesAnswerPickerRequest {
            // The non-null assert throws if the parcel holds null where pickerId was written.
            return WorkerPreferencesAnswerPickerRequest(
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<WorkerPreferencesAnswerPickerRequest?> {
            return arrayOfNulls(size)
        }
    }
}
