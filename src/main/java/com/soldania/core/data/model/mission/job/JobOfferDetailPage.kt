/*
 * Wraps a single JobOfferDetail; parcelling hands off entirely to it, so the parcel holds exactly
 * the detail's own layout with nothing added.
 */
package com.soldania.core.data.model.mission.job

import android.os.Parcel
import android.os.Parcelable

data class JobOfferDetailPage(
    val jobOfferDetail: JobOfferDetail
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        jobOfferDetail.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<JobOfferDetailPage> {
            // Reads nothing itself; the detail creator consumes the whole stream written above.
            override fun createFromParcel(parcel: Parcel) = JobOfferDetailPage(
                JobOfferDetail.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<JobOfferDetailPage?>(size)
        }
    }
}
