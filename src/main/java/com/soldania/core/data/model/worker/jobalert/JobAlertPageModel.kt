/*
 * Bundles a JobAlertPage with two flags, areNotificationEnabled and
 * jobOfferAlertCanSwipeFirstTime, into one Parcelable model. writeToParcel writes the whole nested
 * page tree first (section count, sections, cells, filters, locations) and then the two flags as
 * ints. createFromParcel rebuilds the page through JobAlertPage's creator before reading the
 * flags, so the flags can only be read once the entire page has been consumed.
 */
package com.soldania.core.data.model.worker.jobalert

import android.os.Parcel
import android.os.Parcelable

class JobAlertPageModel(
    val jobAlertPage: JobAlertPage,
    val areNotificationEnabled: Boolean,
    val jobOfferAlertCanSwipeFirstTime: Boolean,
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JobAlertPageModel) return false

        if (jobAlertPage != other.jobAlertPage) return false
        if (areNotificationEnabled != other.areNotificationEnabled) return false
        if (jobOfferAlertCanSwipeFirstTime != other.jobOfferAlertCanSwipeFirstTime) return false

        return true
    }

    override fun hashCode(): Int {
        var result = jobAlertPage.hashCode()
        result = 31 * result + areNotificationEnabled.hashCode()
        result = 31 * result + jobOfferAlertCanSwipeFirstTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "JobAlertPageModel(jobAlertPage=$jobAlertPage, " +
                "areNotificationEnabled=$areNotificationEnabled, " +
                "jobOfferAlertCanSwipeFirstTime=$jobOfferAlertCanSwipeFirstTime)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        jobAlertPage.writeToParcel(parcel, flags)
        // Booleans go in as 1 or 0 in field order, and on reading any nonzero int counts as true.
        parcel.writeInt(if (areNotificationEnabled) 1 else 0)
        parcel.writeInt(if (jobOfferAlertCanSwipeFirstTime) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<JobAlertPageModel> {
        override fun createFromParcel(parcel: Parcel): JobAlertPageModel {
            return JobAlertPageModel(
                jobAlertPage = JobAlertPage.createFromParcel(parcel),
                areNotificationEnabled = parcel.readInt() != 0,
                jobOfferAlertCanSwipeFirstTime = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<JobAlertPageModel?> {
            return arrayOfNulls(size)
        }
    }
}
