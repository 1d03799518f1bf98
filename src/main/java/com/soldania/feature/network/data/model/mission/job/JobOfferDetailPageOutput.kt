/*
 * Wraps one JobOfferDetailOutput as the jobOffer of a page response. It is Parcelable only by
 * delegating to the wrapped object, so its parcel layout is exactly that of JobOfferDetailOutput.
 */
package com.soldania.feature.network.data.model.mission.job

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class JobOfferDetailPageOutput(
    @param:FieldOverride(name = "jobOffer") val jobOffer: JobOfferDetailOutput
) : IziCoreNetworkObject(), Parcelable {
    /**
     * Reads through the wrapped type's CREATOR, mirroring writeToParcel, which writes nothing of
     * its own before or after the wrapped object.
     */
    constructor(parcel: Parcel) : this(
        JobOfferDetailOutput.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        jobOffer.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JobOfferDetailPageOutput> {
        override fun createFromParcel(parcel: Parcel): JobOfferDetailPageOutput {
            return JobOfferDetailPageOutput(parcel)
        }

        override fun newArray(size: Int): Array<JobOfferDetailPageOutput?> {
            return arrayOfNulls(size)
        }
    }
}
