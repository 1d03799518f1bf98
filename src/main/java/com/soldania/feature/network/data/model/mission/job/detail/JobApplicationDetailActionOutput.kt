/*
 * Holds an action entry with a required type and an optional param, read from JSON through Moshi
 * and passed between Android components as a Parcelable. The parcel carries only type and then
 * param. writeToParcel writes them in that order and CREATOR.createFromParcel reads them back in
 * the same order, so the two must change together.
 */
package com.soldania.feature.network.data.model.mission.job.detail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject

@JsonClass(generateAdapter = true)
data class JobApplicationDetailActionOutput(
    @Json(name = "type") val type: String,
    @Json(name = "param") val param: String? = null
) : IziCoreNetworkObject(), Parcelable {
    companion object CREATOR : Parcelable.Creator<JobApplicationDetailActionOutput> {
        override fun createFromParcel(parcel: Parcel): JobApplicationDetailActionOutput {
            return JobApplicationDetailActionOutput(
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<JobApplicationDetailActionOutput?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(param)
    }
}
