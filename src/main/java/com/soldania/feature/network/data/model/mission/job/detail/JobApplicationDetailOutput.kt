/*
 * Holds a job application detail with a required flow, status and title, an optional subtitle and
 * an optional nested action, for Moshi JSON parsing and Android parceling. writeToParcel and
 * createFromParcel must keep the same field order: the three required strings, then subtitle, then
 * an int presence flag followed by the action's own fields.
 */
package com.soldania.feature.network.data.model.mission.job.detail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject

@JsonClass(generateAdapter = true)
data class JobApplicationDetailOutput(
    @Json(name = "flow") val flow: String,
    @Json(name = "status") val status: String,
    @Json(name = "title") val title: String,
    @Json(name = "subtitle") val subtitle: String? = null,
    @Json(name = "action") val action: JobApplicationDetailActionOutput? = null
) : IziCoreNetworkObject(), Parcelable {
    companion object CREATOR : Parcelable.Creator<JobApplicationDetailOutput> {
        override fun createFromParcel(parcel: Parcel): JobApplicationDetailOutput {
            return JobApplicationDetailOutput(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }
                    ?.let { JobApplicationDetailActionOutput.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<JobApplicationDetailOutput?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(flow)
        parcel.writeString(status)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        // The 1 or 0 flag lets the reader tell that action is absent, because the nested
        // writeToParcel writes no marker of its own.
        if(action != null) {
            parcel.writeInt(1)
            action.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
    }
}
