/*
 * Holds one search history entry, a searched value and the date it was last searched. It is read
 * from JSON by Moshi and carried between Android components as a Parcelable.
 */
package com.soldania.feature.network.data.model.mission.job

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
@Suppress("unused")
data class JobOfferSearchHistoryOutput(
    @Json(name = "value") val value : String,
    @Json(name = "latestSearchDate") val latestSearchDate : Date
) : IziCoreNetworkObject(), Parcelable {

    // Parcelizable implementation
    override fun describeContents() = 0

    /**
     * createFromParcel must read in this same order; the Date travels as a Java serialized object.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
        parcel.writeSerializable(latestSearchDate)
    }

    companion object CREATOR : Parcelable.Creator<JobOfferSearchHistoryOutput> {
        /**
         * readString()!! throws if the string slot holds null, and the cast fails if the
         * serialized object is not a Date.
         */
        override fun createFromParcel(parcel: Parcel): JobOfferSearchHistoryOutput {
            return JobOfferSearchHistoryOutput(
                parcel.readString()!!,
                parcel.readSerializable() as Date
            )
        }

        override fun newArray(size: Int): Array<JobOfferSearchHistoryOutput?> {
            return arrayOfNulls(size)
        }
    }
}
