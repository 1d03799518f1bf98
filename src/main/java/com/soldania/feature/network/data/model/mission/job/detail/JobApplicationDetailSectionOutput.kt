/*
 * Holds one section of a job application detail page, made of its list of detail entries plus an
 * optional title and subtitle, and passes it between components as a Parcelable. writeToParcel and
 * ParcelCreator must write and read the same fields in the same order.
 */
package com.soldania.feature.network.data.model.mission.job.detail

import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class JobApplicationDetailSectionOutput(
    @FieldOverride(name = "sectionContent") val sectionContent: List<JobApplicationDetailOutput> = emptyList(),
    @FieldOverride(name = "sectionTitle") val sectionTitle: String? = null,
    @FieldOverride(name = "sectionSubtitle") val sectionSubtitle: String? = null,
) : IziCoreNetworkObject(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The list is length-prefixed: two entries are written as the int 2 followed by two entry
        // records, and createFromParcel reads the count first to know how many entries to rebuild.
        parcel.writeInt(sectionContent.size)
        sectionContent.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(sectionTitle)
        parcel.writeString(sectionSubtitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    class ParcelCreator : Parcelable.Creator<JobApplicationDetailSectionOutput> {
        override fun createFromParcel(parcel: Parcel): JobApplicationDetailSectionOutput {
            val size = parcel.readInt()
            val sectionContent = ArrayList<JobApplicationDetailOutput>(size)
            repeat(size) {
                sectionContent.add(JobApplicationDetailOutput.CREATOR.createFromParcel(parcel))
            }
            // The two strings are read in the order they were written: title first, then subtitle.
            return JobApplicationDetailSectionOutput(
                sectionContent,
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<JobApplicationDetailSectionOutput?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<JobApplicationDetailSectionOutput> = ParcelCreator()
    }
}
