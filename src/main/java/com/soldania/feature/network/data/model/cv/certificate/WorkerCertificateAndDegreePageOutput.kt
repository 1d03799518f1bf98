/*
 * Represents a page made of blocs and sections, both decodable from JSON with empty lists as
 * defaults, and writes them into an Android Parcel. Each list is stored as a count followed by its
 * elements, each written by the element's own writeToParcel. createFromParcel reads the two counts
 * and their elements back in the same order.
 */
package com.soldania.feature.network.data.model.cv.certificate

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WorkerCertificateAndDegreePageOutput(
    @Json(name = "blocs")
    val blocs: List<DSBlocInfoOutput> = emptyList(),
    @Json(name = "sections")
    val sections: List<WorkerCertificateAndDegreePageSectionOutput> = emptyList()
) : IziCoreNetworkObject(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so the reader knows how many element records follow; without it the
        // blocs and the sections would run together.
        parcel.writeInt(blocs.size)
        blocs.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(sections.size)
        sections.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WorkerCertificateAndDegreePageOutput> {
            override fun createFromParcel(parcel: Parcel): WorkerCertificateAndDegreePageOutput {
                val blocsSize = parcel.readInt()
                // Pre-sized to the count; a count of 0 yields an empty list and the loop does
                // nothing.
                val blocs = ArrayList<DSBlocInfoOutput>(blocsSize)
                repeat(blocsSize) {
                    blocs.add(DSBlocInfoOutput.CREATOR.createFromParcel(parcel))
                }
                val sectionsSize = parcel.readInt()
                val sections = ArrayList<WorkerCertificateAndDegreePageSectionOutput>(sectionsSize)
                repeat(sectionsSize) {
                    sections.add(WorkerCertificateAndDegreePageSectionOutput.CREATOR.createFromParcel(parcel))
                }
                return WorkerCertificateAndDegreePageOutput(blocs, sections)
            }

            override fun newArray(size: Int): Array<WorkerCertificateAndDegreePageOutput?> {
                return arrayOfNulls(size)
            }
        }
    }
}
