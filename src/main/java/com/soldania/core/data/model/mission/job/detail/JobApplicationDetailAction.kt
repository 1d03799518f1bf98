/*
 * Parcelable action of a detail step: an Action type written by name and an optional string
 * parameter. It is written inline inside the parcel of JobApplicationDetail, so its two fields
 * must stay in this order.
 */
package com.soldania.core.data.model.mission.job.detail

import android.os.Parcel
import android.os.Parcelable

data class JobApplicationDetailAction(
    val type: Action,
    val param: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        dest.writeString(param)
    }

    companion object CREATOR : Parcelable.Creator<JobApplicationDetailAction> {
        /**
         * valueOf throws if the stored name matches no Action constant.
         */
        override fun createFromParcel(parcel: Parcel): JobApplicationDetailAction = JobApplicationDetailAction(
            type = Action.valueOf(parcel.readString()!!),
            param = parcel.readString()
        )

        override fun newArray(size: Int): Array<JobApplicationDetailAction?> = arrayOfNulls(size)
    }

    enum class Action {
        CV_REVIEW,
        WORKER_PREF_AVAILABILITY,
        WORKER_PREF_TRAVEL,
        MISSION_EXPERIENCES,
        MISSION_LOCATION,
        WORKER_DOCUMENT_IDENTITY,
        WORKER_CERTIFICATES
    }
}
