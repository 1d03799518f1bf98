/*
 * Holds a list of experience sections plus required order and status strings, with sections
 * defaulting to an empty list when parsed from JSON. It flattens to a Parcel as a section count,
 * each section in order, then order and status.
 */
package com.soldania.feature.network.data.model.mission.job

import android.os.Parcel
import android.os.Parcelable

import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WorkerApplicationRelevancyExperiencePageOutput(
    @Json(name = "sections")
    public val sections: List<WorkerApplicationRelevancyExperienceSectionOutput> = emptyList(),
    @Json(name = "order")
    public val order: String,
    @Json(name = "status")
    public val status: String,
) : IziCoreNetworkObject(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count tells createFromParcel how many sections to read before it reaches order and
        // status, so writing the fields in any other order would misalign the reader.
        dest.writeInt(sections.count())
        for (section in sections) {
            section.writeToParcel(dest, flags)
        }
        dest.writeString(order)
        dest.writeString(status)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<WorkerApplicationRelevancyExperiencePageOutput> = object :
            Parcelable.Creator<WorkerApplicationRelevancyExperiencePageOutput> {
            // Mirrors writeToParcel step by step: the count, that many sections through the
            // section type's CREATOR, then order and status. order and status use !! because they
            // were written from non-null properties.
            override fun createFromParcel(parcel: Parcel): WorkerApplicationRelevancyExperiencePageOutput =
                WorkerApplicationRelevancyExperiencePageOutput(
                    sections = mutableListOf<WorkerApplicationRelevancyExperienceSectionOutput>().apply {
                        repeat(parcel.readInt()) {
                            add(WorkerApplicationRelevancyExperienceSectionOutput.CREATOR.createFromParcel(parcel))
                        }
                    },
                    order = parcel.readString()!!,
                    status = parcel.readString()!!
                )

            override fun newArray(size: Int): Array<WorkerApplicationRelevancyExperiencePageOutput?> =
                arrayOfNulls(size)

        }
    }
}
