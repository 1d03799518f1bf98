package com.soldania.feature.network.data.model.mission.job

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class JobOfferDraroLixOutput(
    @FieldOverride(name = "title")
    val title: String = "",
    @FieldOverride(name = "jobDetails")
    val jobDetails: List<JobOfferJobDetailTreeOutput> = emptyList(),
) : IziCoreNetworkObject(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes title, then the detail count, then each detail. createFromParcel must read them back
     * in exactly this order. The base fields type, objectId and className are not written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(this@JobOfferDraroLixOutput.title)
        writeInt(this@JobOfferDraroLixOutput.jobDetails.size)
        for (output in this@JobOfferDraroLixOutput.jobDetails) {
            output.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JobOfferDraroLixOutput> = object : Parcelable.Creator<JobOfferDraroLixOutput> {
            override fun createFromParcel(parcel: Parcel): JobOfferDraroLixOutput = with(parcel) {
                return JobOfferDraroLixOutput(
                    title = parcel.readString()!!,
                    jobDetails = List(parcel.readInt()) {
                        JobOfferJobDetailTreeOutput.CREATOR.createFromParcel(parcel)
                    },
                )
            }

            override fun newArray(size: Int): Array<JobOfferDraroLixOutput?> = arrayOfNulls(size)
        }
    }
}
