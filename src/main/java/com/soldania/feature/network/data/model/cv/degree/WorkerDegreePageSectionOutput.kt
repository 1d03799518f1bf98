/*
 * Holds one titled section of a worker degree page: a title string, empty by default, and a list
 * of WorkerDegreeOutput entries. Parceling writes the title, then the entry count, then each
 * entry's own fields, and createFromParcel reads them back in that order.
 */
package com.soldania.feature.network.data.model.cv.degree

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(
    generateAdapter = true
)
data class WorkerDegreePageSectionOutput(
    @FieldOverride(name = "sectionTitle")
    val sectionTitle: String = "",
    @FieldOverride(name = "sectionContent")
    val sectionContent: List<WorkerDegreeOutput> = listOf()
) : IziCoreNetworkObject(),Parcelable {

    /**
     * The count has to be written before the entries, so the reader knows how many
     * WorkerDegreeOutput records follow.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sectionTitle)
        parcel.writeInt(sectionContent.size)
        for (degree in sectionContent) {
            degree.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WorkerDegreePageSectionOutput> {
        override fun createFromParcel(parcel: Parcel): WorkerDegreePageSectionOutput {
            // The title was written from a non-null property, so the !! on it below holds for
            // parcels produced by writeToParcel here.
            val sectionTitle = parcel.readString()
            val count = parcel.readInt()
            val sectionContent = ArrayList<WorkerDegreeOutput>(count)
            for (index in 0 until count) {
                // Each entry is read by calling WorkerDegreeOutput's creator directly, which
                // matches the plain writeToParcel calls above that write no type header.
                sectionContent.add(WorkerDegreeOutput.CREATOR.createFromParcel(parcel))
            }
            return WorkerDegreePageSectionOutput(sectionTitle!!, sectionContent)
        }

        override fun newArray(size: Int): Array<WorkerDegreePageSectionOutput?> {
            return arrayOfNulls(size)
        }
    }
}
