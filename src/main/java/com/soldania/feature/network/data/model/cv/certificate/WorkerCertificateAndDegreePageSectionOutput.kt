/*
 * Holds one titled section whose content is a list of certificate entries, decodable from JSON and
 * storable in an Android Parcel. The parcel layout is the title string, then the entry count, then
 * each entry written by WorkerCertificatOutput's own writeToParcel. createFromParcel reads them
 * back in that order.
 */
package com.soldania.feature.network.data.model.cv.certificate

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WorkerCertificateAndDegreePageSectionOutput(
    @Json(name = "sectionTitle")
    val sectionTitle: String = "",
    @Json(name = "sectionContent")
    val sectionContent: List<WorkerCertificatOutput> = emptyList()
) : IziCoreNetworkObject(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sectionTitle)
        parcel.writeInt(sectionContent.size)
        sectionContent.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WorkerCertificateAndDegreePageSectionOutput> {
            override fun createFromParcel(parcel: Parcel): WorkerCertificateAndDegreePageSectionOutput {
                // Constructor arguments evaluate left to right, so the title is read before the
                // apply block reads the count, matching the write order. The title was written
                // from a non-null value, so !! holds.
                return WorkerCertificateAndDegreePageSectionOutput(
                    parcel.readString()!!,
                    mutableListOf<WorkerCertificatOutput>()
                        .apply {
                            val size = parcel.readInt()
                            repeat(size) {
                                add(WorkerCertificatOutput.CREATOR.createFromParcel(parcel))
                            }
                        })
            }

            override fun newArray(size: Int): Array<WorkerCertificateAndDegreePageSectionOutput?> {
                return arrayOfNulls(size)
            }
        }
    }
}
