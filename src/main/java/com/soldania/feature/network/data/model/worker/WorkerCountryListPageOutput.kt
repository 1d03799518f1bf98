/*
 * Holds a page of country list sections as a Moshi-mapped network object and flattens it into an
 * Android Parcel as a count followed by each section written inline.
 */
package com.soldania.feature.network.data.model.worker

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerCountryListPageOutput(
    @FieldOverride(name = "sections") val sections: MutableList<WorkerCountryListSectionOutput>
) : IziCoreNetworkObject(), Parcelable {


    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The size goes first so createFromParcel knows how many sections to read; an empty list
        // writes only 0.
        dest.writeInt(this.sections.size)
        for (item in this.sections) {
            item.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WorkerCountryListPageOutput> {
            override fun createFromParcel(source: Parcel): WorkerCountryListPageOutput {
                val sectionsSize = source.readInt()
                // Each section is rebuilt through its own type's CREATOR, so it must read back
                // exactly what its writeToParcel wrote, or every later section shifts; the
                // ArrayList satisfies the MutableList property.
                val sectionsList = java.util.ArrayList<WorkerCountryListSectionOutput>(sectionsSize)
                for (i in 0 until sectionsSize) {
                    sectionsList.add(
                        WorkerCountryListSectionOutput.CREATOR.createFromParcel(
                            source
                        )
                    )
                }
                return WorkerCountryListPageOutput(
                    sectionsList
                )
            }

            override fun newArray(size: Int): Array<WorkerCountryListPageOutput?> {
                return arrayOfNulls(size)
            }
        }
    }
}
