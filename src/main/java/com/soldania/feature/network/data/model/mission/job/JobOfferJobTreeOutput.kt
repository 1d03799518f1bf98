/*
 * Holds a title and a list of job details and sends them between Android components as a
 * Parcelable, with a generated Moshi adapter handling JSON. writeToParcel and
 * CREATOR.createFromParcel are a matched pair that flatten the list by handing each element to
 * JobOfferJobDetailTreeOutput's own parcel code.
 */
package com.soldania.feature.network.data.model.mission.job

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class JobOfferJobTreeOutput(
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
        writeString(this@JobOfferJobTreeOutput.title)
        writeInt(this@JobOfferJobTreeOutput.jobDetails.size)
        for (output in this@JobOfferJobTreeOutput.jobDetails) {
            output.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JobOfferJobTreeOutput> = object : Parcelable.Creator<JobOfferJobTreeOutput> {
            override fun createFromParcel(parcel: Parcel): JobOfferJobTreeOutput = with(parcel) {
                return JobOfferJobTreeOutput(
                    title = parcel.readString()!!,
                    jobDetails = List(parcel.readInt()) {
                        // Each element reads its own values from the same parcel, so the count
                        // read just before must match what was written, or every later read is
                        // misaligned.
                        JobOfferJobDetailTreeOutput.CREATOR.createFromParcel(parcel)
                    },
                )
            }

            override fun newArray(size: Int): Array<JobOfferJobTreeOutput?> = arrayOfNulls(size)
        }
    }
}
