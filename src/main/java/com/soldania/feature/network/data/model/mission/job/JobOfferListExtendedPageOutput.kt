/*
 * Holds the list of sections for an extended job offer page, read from JSON and able to travel as
 * a Parcelable. The parcel stores the section count followed by each section in order, and
 * ParcelCreator reads them back the same way.
 */
package com.soldania.feature.network.data.model.mission.job

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class JobOfferListExtendedPageOutput(
    @FieldOverride(name = "sections") val sections: List<JobOfferListPageSectionOutput> = emptyList()
) : IziCoreNetworkObject(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The size comes first so the creator knows how many sections to read; an empty list
        // writes just 0.
        dest.writeInt(sections.size)
        sections.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<JobOfferListExtendedPageOutput> {
        override fun createFromParcel(parcel: Parcel): JobOfferListExtendedPageOutput {
            val sectionsSize = parcel.readInt()
            // Reads exactly as many sections as were counted, each through the section's own
            // creator, mirroring writeToParcel.
            val sections = ArrayList<JobOfferListPageSectionOutput>(sectionsSize)
            repeat(sectionsSize) {
                sections.add(JobOfferListPageSectionOutput.CREATOR.createFromParcel(parcel))
            }
            return JobOfferListExtendedPageOutput(sections)
        }

        override fun newArray(size: Int) = arrayOfNulls<JobOfferListExtendedPageOutput>(size)
    }
}
