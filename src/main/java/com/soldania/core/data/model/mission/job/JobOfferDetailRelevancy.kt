/*
 * Pairs a relevancy Flow with a RelevancyStatus and writes both to a Parcel as their enum names,
 * which CREATOR reads back in the same order, so writeToParcel and createFromParcel must change
 * together.
 */
package com.soldania.core.data.model.mission.job

import android.os.Parcel
import android.os.Parcelable

data class JobOfferDetailRelevancy(
    val flow: Flow,
    val status: RelevancyStatus,
) : Parcelable {

    enum class Flow {
        CV,
        AVAILABILITY,
        LOCATION,
        EXPERIENCES
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(flow.name)
        dest.writeString(status.name)
    }

    companion object CREATOR : Parcelable.Creator<JobOfferDetailRelevancy> {
        override fun createFromParcel(source: Parcel): JobOfferDetailRelevancy {

            // If a string is null, the !! throws. If a name matches no constant, valueOf throws;
            // this can happen when an enum is renamed between writing and reading.
            val flow = Flow.valueOf(source.readString()!!)
            val relevancyStatus = RelevancyStatus.valueOf(source.readString()!!)

            return JobOfferDetailRelevancy(
                flow = flow,
                status = relevancyStatus
            )
        }

        override fun newArray(size: Int): Array<JobOfferDetailRelevancy?> {
            return arrayOfNulls(size)
        }
    }
}
