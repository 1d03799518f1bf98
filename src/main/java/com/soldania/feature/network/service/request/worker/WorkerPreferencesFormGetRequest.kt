/*
 * Identifies a worker preferences form to fetch, with an optional source. It can be parcelled, and
 * its JSON form comes from an adapter generated from the field annotations.
 */
package com.soldania.feature.network.service.request.worker

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation

@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerPreferencesFormGetRequest(
    @FieldOverride(name = "formId") val formId: String,
    @FieldOverride(name = "source") val source: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // formId is written before source, and createFromParcel reads them back in that same
        // order; a null source survives the round trip, while a null formId would fail the read.
        parcel.writeString(formId)
        parcel.writeString(source)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WorkerPreferencesFormGetRequest> {
        override fun createFromParcel(parcel: Parcel): WorkerPreferencesFormGetRequest {
            return WorkerPreferencesFormGetRequest(
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<WorkerPreferencesFormGetRequest?> {
            return arrayOfNulls(size)
        }
    }
}
