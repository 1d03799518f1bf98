/*
 * Holds a job offer's relevancy figures, two counts plus a title and subtitle. It is read from
 * JSON by Moshi and carried between Android components as a Parcelable.
 */
package com.soldania.feature.network.data.model.mission.job

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Suppress("unused")
data class JobOfferRelevancyOutput(
    @Json(name = "actionToPerform") val actionToPerform : Int,
    @Json(name = "totalAction") val totalAction : Int,
    @Json(name = "title") val title : String,
    @Json(name = "subtitle") val subtitle : String
) : IziCoreNetworkObject(), Parcelable {

    // Parcelizable implementation
    override fun describeContents() = 0

    /**
     * Only the four constructor values go into the parcel, and createFromParcel must read them
     * back in exactly this order: int, int, string, string.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(actionToPerform)
        parcel.writeInt(totalAction)
        parcel.writeString(title)
        parcel.writeString(subtitle)
    }

    companion object CREATOR : Parcelable.Creator<JobOfferRelevancyOutput> {
        /**
         * readString()!! throws if a string slot holds null, which writeToParcel never produces
         * because title and subtitle are non-null.
         */
        override fun createFromParcel(parcel: Parcel): JobOfferRelevancyOutput {
            return JobOfferRelevancyOutput(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<JobOfferRelevancyOutput?> {
            return arrayOfNulls(size)
        }
    }
}
