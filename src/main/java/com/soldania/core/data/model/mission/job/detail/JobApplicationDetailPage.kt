/*
 * Parcelable page with a title and its list of detail sections. The title is written first, then
 * the section count, then each section, and createFromParcel reads them back in that order to
 * rebuild the list.
 */
package com.soldania.core.data.model.mission.job.detail

import android.os.Parcel
import android.os.Parcelable

data class JobApplicationDetailPage(
    val title: String,
    val sections: List<JobApplicationDetailSection>,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeInt(sections.size)
        // Each section writes its nested details into the same parcel.
        sections.forEach { it.writeToParcel(dest, flags) }
    }

    companion object CREATOR : Parcelable.Creator<JobApplicationDetailPage> {
        override fun createFromParcel(parcel: Parcel): JobApplicationDetailPage = JobApplicationDetailPage(
            title = parcel.readString()!!,
            sections = List(parcel.readInt()) { JobApplicationDetailSection.CREATOR.createFromParcel(parcel) }
        )

        override fun newArray(size: Int): Array<JobApplicationDetailPage?> = arrayOfNulls(size)
    }
}
