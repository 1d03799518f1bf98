/*
 * Holds the public link used to look up a job offer's id and maps it to the JSON key
 * jobOfferPublicLink; parceling writes and reads that one string.
 */
package com.soldania.feature.network.service.request.mission.job

import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import android.os.Parcel
import android.os.Parcelable

@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerGetJobOfferIdFromPublicLinkRequest(
    @FieldOverride(name = "jobOfferPublicLink")
    val jobOfferPublicLink: String,
) : Parcelable {


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(jobOfferPublicLink)

    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WorkerGetJobOfferIdFromPublicLinkRequest> {
            // The !! throws if the parcel holds a null string at this position.
            override fun createFromParcel(parcel: Parcel) = WorkerGetJobOfferIdFromPublicLinkRequest(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<WorkerGetJobOfferIdFromPublicLinkRequest>(size)
        }
    }
}
