/*
 * Holds a titled list of mission instructions decoded from JSON, both defaulting to empty. It
 * flattens into a Parcel as the title, then a count, then each instruction's own parcel form, and
 * the creator reads them back in that same order.
 */
package com.soldania.feature.network.data.model.mission.details

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.mission.MissionInstructionOutput
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// Creates a Moshi JsonAdapter for this class
@JsonClass(generateAdapter = true)
data class MissionDetailInstructionListSectionOutput(
    @Json(name = "title") val title: String = "",
    @Json(name = "data") val data: List<MissionInstructionOutput> = emptyList()
) : IziCoreNetworkObject(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        // The count comes first so the creator knows how many instructions to read; writes and
        // reads must keep this order.
        dest.writeInt(data.size)
        for (missionInstruction in data) {
            missionInstruction.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<MissionDetailInstructionListSectionOutput> {
        override fun createFromParcel(parcel: Parcel): MissionDetailInstructionListSectionOutput {
            // The title was written from a non-null String, so this !! holds for parcels produced
            // by writeToParcel.
            val title = parcel.readString()!!
            val size = parcel.readInt()
            val data = ArrayList<MissionInstructionOutput>(size)

            for (i in 0 until size) {
                data.add(MissionInstructionOutput.CREATOR.createFromParcel(parcel))
            }

            return MissionDetailInstructionListSectionOutput(title, data)
        }

        override fun newArray(size: Int): Array<MissionDetailInstructionListSectionOutput?> = arrayOfNulls(size)
    }
}
