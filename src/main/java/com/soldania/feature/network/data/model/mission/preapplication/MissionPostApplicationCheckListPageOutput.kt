/*
 * Holds a check-list page response with two status strings and a list of sections, readable from
 * JSON through its generated Moshi adapter and passable between Android components as a
 * Parcelable. The parcel layout is the two strings, then the section count, then each section
 * written by its own writeToParcel, and the CREATOR reads them back in that same order, so both
 * sides must change together.
 */
package com.soldania.feature.network.data.model.mission.preapplication

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class MissionPostApplicationCheckListPageOutput(
    @FieldOverride(name = "shiftStatus")
    val shiftStatus: String,
    @FieldOverride(name = "cvStatus")
    val cvStatus: String,
    @FieldOverride(name = "sections")
    val sections: List<MissionPostApplicationCheckListPageSectionOutput> = emptyList()
) : IziCoreNetworkObject(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(shiftStatus)
        dest.writeString(cvStatus)
        // The count goes first so createFromParcel knows how many sections to read; with no
        // sections only a zero is written and an empty list comes back.
        dest.writeInt(sections.size)
        this.sections.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField val  CREATOR: Parcelable.Creator<MissionPostApplicationCheckListPageOutput> = object: Parcelable.Creator<MissionPostApplicationCheckListPageOutput> {
            override fun createFromParcel(parcel: Parcel): MissionPostApplicationCheckListPageOutput {
                // The !! holds because writeToParcel writes these two fields from non-null Kotlin
                // strings, as long as the read order matches the write order.
                val shiftStatus = parcel.readString()!!
                val cvStatus = parcel.readString()!!
                val missionPostApplicationCheckListPageSectionOutputsSize = parcel.readInt()
                val missionPostApplicationCheckListPageSectionOutputs = ArrayList<MissionPostApplicationCheckListPageSectionOutput>(missionPostApplicationCheckListPageSectionOutputsSize)
                repeat (missionPostApplicationCheckListPageSectionOutputsSize) {
                    missionPostApplicationCheckListPageSectionOutputs.add(MissionPostApplicationCheckListPageSectionOutput.CREATOR.createFromParcel(parcel))
                }
                return MissionPostApplicationCheckListPageOutput(shiftStatus, cvStatus, missionPostApplicationCheckListPageSectionOutputs)
            }

            override fun newArray(size: Int): Array<MissionPostApplicationCheckListPageOutput?> = kotlin.arrayOfNulls(size)
        }
    }
}
