/*
 * Parcelable section holding an id, a title and a list of relevancy experiences. writeToParcel and
 * createFromParcel must keep the same field order: id, item count, each item, then title.
 */
package com.soldania.core.data.model.mission.job

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable

data class WorkerApplicationRelevancyExperienceSection(
    override val id: String,
    val sectionContent: List<WorkerApplicationRelevancyExperience>,
    val sectionTitle: String,
) : Parcelable, Identifiable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // The count tells createFromParcel how many nested items to read before it reaches the
        // title.
        dest.writeInt(sectionContent.size)
        sectionContent.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(sectionTitle)
    }

    companion object CREATOR : Parcelable.Creator<WorkerApplicationRelevancyExperienceSection> {
        /**
         * A null id or title in the parcel throws here because of the !! operator.
         */
        override fun createFromParcel(parcel: Parcel): WorkerApplicationRelevancyExperienceSection = WorkerApplicationRelevancyExperienceSection(
            id = parcel.readString()!!,
            sectionContent = List(parcel.readInt()) { WorkerApplicationRelevancyExperience.CREATOR.createFromParcel(parcel) },
            sectionTitle = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<WorkerApplicationRelevancyExperienceSection?> = arrayOfNulls(size)
    }
}
