/*
 * Models a page with a required title and an ordered list of sections, which a generated Moshi
 * adapter reads from JSON and which moves between Android components as a Parcelable. Parceling is
 * recursive: the page writes its title and section count, and each section writes and reads itself
 * through JobApplicationDetailSectionOutput's methods. Only the two constructor fields go into the
 * parcel.
 */
package com.soldania.feature.network.data.model.mission.job.detail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject

@JsonClass(generateAdapter = true)
data class JobApplicationDetailPageOutput(
    @Json(name = "title") val title: String,
    @Json(name = "sections") val sections:List<JobApplicationDetailSectionOutput> = emptyList()
) : IziCoreNetworkObject(), Parcelable {
    /**
     * Layout is the title, then the section count, then each section in list order, matching
     * writeToParcel.
     */
    companion object CREATOR : Parcelable.Creator<JobApplicationDetailPageOutput> {
        override fun createFromParcel(parcel: Parcel): JobApplicationDetailPageOutput {
            return JobApplicationDetailPageOutput(
                title = parcel.readString()!!,
                sections = parcel.readInt().let { size ->
                    val list = ArrayList<JobApplicationDetailSectionOutput>(size)
                    // A count of zero gives an empty range, so an empty list comes back, and the
                    // ArrayList is sized to the count up front.
                    for(i in 0..<size) {
                        list.add(JobApplicationDetailSectionOutput.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
            )
        }

        override fun newArray(size: Int): Array<JobApplicationDetailPageOutput?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }


    /**
     * The count goes before the sections so createFromParcel knows how many to read back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(sections.size)
        sections.forEach {
            it.writeToParcel(parcel, flags)
        }
    }
}
