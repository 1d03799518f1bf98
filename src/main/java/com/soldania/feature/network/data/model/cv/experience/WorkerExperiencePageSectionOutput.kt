/*
 * Holds one section of a worker experience page as a list of WorkerExperienceOutput entries and
 * lets Android carry it in a Parcel. writeToParcel writes the entry count followed by each entry.
 * ParcelCreator reads the count and then hands each entry to WorkerExperienceOutput.CREATOR, so
 * both sides must keep the same order. WorkerExperiencePageOutput calls these methods directly for
 * each of its sections.
 */
package com.soldania.feature.network.data.model.cv.experience

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerExperiencePageSectionOutput(
    @FieldOverride(name = "sectionContent") val sectionContent: List<WorkerExperienceOutput> = listOf(),
) : IziCoreNetworkObject(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Without this count, createFromParcel could not tell where this section's entries end and
        // the parent's next data begins.
        dest.writeInt(sectionContent.size)
        sectionContent.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    class ParcelCreator : Parcelable.Creator<WorkerExperiencePageSectionOutput> {

        override fun createFromParcel(parcel: Parcel): WorkerExperiencePageSectionOutput {
            return WorkerExperiencePageSectionOutput(
                mutableListOf<WorkerExperienceOutput>().apply {
                    repeat(parcel.readInt()) {
                        add(WorkerExperienceOutput.CREATOR.createFromParcel(parcel))
                    }
                },
            )
        }

        override fun newArray(size: Int): Array<WorkerExperiencePageSectionOutput?> {
            return arrayOfNulls(size)
        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<WorkerExperiencePageSectionOutput> = ParcelCreator()

    }

}
