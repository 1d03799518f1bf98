/*
 * Parcelable group of detail steps with an optional title and subtitle, sitting between
 * JobApplicationDetailPage and JobApplicationDetail. It writes the item count, each detail, then
 * the title and subtitle, and createFromParcel reads them in the same order.
 */
package com.soldania.core.data.model.mission.job.detail

import android.os.Parcel
import android.os.Parcelable

data class JobApplicationDetailSection(
    val sectionContent: List<JobApplicationDetail>,
    val sectionTitle: String?,
    val sectionSubtitle: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(sectionContent.size)
        sectionContent.forEach { it.writeToParcel(dest, flags) }
        // Unlike the page title, both strings may be null and are read back without !!.
        dest.writeString(sectionTitle)
        dest.writeString(sectionSubtitle)
    }

    companion object CREATOR : Parcelable.Creator<JobApplicationDetailSection> {
        override fun createFromParcel(parcel: Parcel): JobApplicationDetailSection = JobApplicationDetailSection(
            sectionContent = List(parcel.readInt()) { JobApplicationDetail.CREATOR.createFromParcel(parcel) },
            sectionTitle = parcel.readString(),
            sectionSubtitle = parcel.readString()
        )

        override fun newArray(size: Int): Array<JobApplicationDetailSection?> = arrayOfNulls(size)
    }
}
