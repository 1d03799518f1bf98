/*
 * Wraps the sections of a security training list page; its Moshi adapter builds it and it travels
 * between Android components as a Parcelable. writeToParcel and CREATOR share one layout, the
 * section count followed by each section's parcel data, so the two must change together.
 */
package com.soldania.feature.network.data.model.secutraining

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class SecurityTrainingListPageOutput(
    @FieldOverride(name = "sections") val sections: List<SecurityTrainingListPageSectionOutput>
) : IziCoreNetworkObject(), Parcelable {
    /**
     * Only the sections list goes into the parcel; nothing from the IziCoreNetworkObject base is
     * written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(sections.size)
        sections.forEach { item ->
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SecurityTrainingListPageOutput> {
            override fun createFromParcel(parcel: Parcel): SecurityTrainingListPageOutput {
                // Reads the count that was written first, then exactly that many sections, so an
                // empty list round-trips as a count of 0.
                val count = parcel.readInt()
                val sections = ArrayList<SecurityTrainingListPageSectionOutput>(count)
                repeat(count) {
                    sections += SecurityTrainingListPageSectionOutput.CREATOR.createFromParcel(parcel)
                }
                return SecurityTrainingListPageOutput(sections)
            }

            override fun newArray(size: Int): Array<SecurityTrainingListPageOutput?> = arrayOfNulls(size)
        }
    }
}
