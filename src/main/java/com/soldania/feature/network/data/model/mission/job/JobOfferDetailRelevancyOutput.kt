/*
 * Carries the flow and status strings of a CV relevancy result, parsed by a generated Moshi
 * adapter and passed between components as a Parcelable. Both fields are required. The Parcel
 * constructor non-null asserts each read, relying on writeToParcel always writing flow and then
 * status in that order.
 */
package com.soldania.feature.network.data.model.mission.job

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class JobOfferDetailRelevancyOutput(
    @param:FieldOverride(name = "flow") val flow: String,
    @param:FieldOverride(name = "status") val status: String
) : IziCoreNetworkObject(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(flow)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * JobOfferDetailOutput calls this CREATOR directly after reading its presence flag, so this
     * layout sits inside that parent's parcel.
     */
    companion object CREATOR : Parcelable.Creator<JobOfferDetailRelevancyOutput> {
        override fun createFromParcel(parcel: Parcel): JobOfferDetailRelevancyOutput {
            return JobOfferDetailRelevancyOutput(parcel)
        }

        override fun newArray(size: Int): Array<JobOfferDetailRelevancyOutput?> {
            return arrayOfNulls(size)
        }
    }
}
