/*
 * Holds one section of the post-application check list as a list of
 * MissionDetailPostApplicationCheckListOutput items, readable from JSON by its generated adapter
 * and parcelable for Android. The parcel holds the item count followed by each item in list order.
 * The CREATOR reads that count and rebuilds each item through the item type's own CREATOR.
 */
package com.soldania.feature.network.data.model.mission.preapplication

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class MissionPostApplicationCheckListPageSectionOutput(
    @FieldOverride(name = "sectionContent")
    val sectionContent: List<MissionDetailPostApplicationCheckListOutput> = emptyList()
) : IziCoreNetworkObject(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writing the size first lets createFromParcel size its list and know when to stop; the
        // reader must keep this exact order.
        dest.writeInt(sectionContent.size)
        this.sectionContent.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField val  CREATOR: Parcelable.Creator<MissionPostApplicationCheckListPageSectionOutput> = object: Parcelable.Creator<MissionPostApplicationCheckListPageSectionOutput> {
            override fun createFromParcel(parcel: Parcel): MissionPostApplicationCheckListPageSectionOutput {
                val missionDetailPostApplicationCheckListOutputsSize = parcel.readInt()
                val missionDetailPostApplicationCheckListOutputs = ArrayList<MissionDetailPostApplicationCheckListOutput>(missionDetailPostApplicationCheckListOutputsSize)
                repeat (missionDetailPostApplicationCheckListOutputsSize) {
                    missionDetailPostApplicationCheckListOutputs.add(MissionDetailPostApplicationCheckListOutput.CREATOR.createFromParcel(parcel))
                }
                // The rebuilt list is always passed to the constructor, so a zero count gives an
                // empty section without relying on the default.
                return MissionPostApplicationCheckListPageSectionOutput(missionDetailPostApplicationCheckListOutputs)
            }

            override fun newArray(size: Int): Array<MissionPostApplicationCheckListPageSectionOutput?> = kotlin.arrayOfNulls(size)
        }
    }
}
