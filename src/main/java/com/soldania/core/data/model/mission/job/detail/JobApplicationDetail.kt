/*
 * Parcelable step of a job application detail with a flow, a status, a title, an optional subtitle
 * and an optional action. Both enums travel as their names, and the action follows a 0/1 presence
 * flag. The read order in createFromParcel must mirror writeToParcel exactly.
 */
package com.soldania.core.data.model.mission.job.detail

import android.os.Parcel
import android.os.Parcelable

data class JobApplicationDetail(
    val flow: ApplicationDetailFlow,
    val status: ApplicationDetailStatus,
    val title: String,
    val subtitle: String?,
    val action: JobApplicationDetailAction?,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(flow.name)
        dest.writeString(status.name)
        dest.writeString(title)
        // writeString accepts null and readString returns it, so subtitle needs no presence flag,
        // unlike action.
        dest.writeString(subtitle)

        // Flag 0 means no action follows. Flag 1 means the action's own fields come next in the
        // same parcel and are read back through JobApplicationDetailAction.CREATOR.
        if (action == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            action.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<JobApplicationDetail> {
        override fun createFromParcel(parcel: Parcel): JobApplicationDetail = JobApplicationDetail(
            flow = ApplicationDetailFlow.valueOf(parcel.readString()!!),
            status = ApplicationDetailStatus.valueOf(parcel.readString()!!),
            title = parcel.readString()!!,
            subtitle = parcel.readString(),
            action = if (parcel.readInt() == 0) null else JobApplicationDetailAction.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<JobApplicationDetail?> = arrayOfNulls(size)
    }

    enum class ApplicationDetailFlow {
        APPLICATION_SENT,
        APPLICATION_PROCESSING,
        APPLICATION_ANSWER,
        CV,
        EXPERIENCES,
        AVAILABILITY,
        TRAVEL,
        LOCATION,
        IDENTITY,
        CERTIFICATES
    }

    enum class ApplicationDetailStatus {
        DONE,
        PENDING,
        TO_DO,
        COMING
    }
}
