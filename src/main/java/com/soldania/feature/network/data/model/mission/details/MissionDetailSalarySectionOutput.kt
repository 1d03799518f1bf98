/*
 * Holds a salary section, a title plus one MissionDetailSalaryOutput, that Moshi reads from JSON
 * by its generated adapter and that Android passes between components as a Parcelable.
 */
package com.soldania.feature.network.data.model.mission.details

import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MissionDetailSalarySectionOutput(
    @Json(name = "title")
    val title: String = "",
    @Json(name = "data")
    val data: MissionDetailSalaryOutput
) : IziCoreNetworkObject(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeString(title)
        // The nested salary writes its fields straight into this parcel after title, with no type
        // marker, so the reader must know what follows.
        data.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MissionDetailSalarySectionOutput> = SalarySectionOutputCreator()
    }

    class SalarySectionOutputCreator : Parcelable.Creator<MissionDetailSalarySectionOutput> {
        override fun createFromParcel(parcel: android.os.Parcel): MissionDetailSalarySectionOutput {
            // Reads title first, then lets the nested CREATOR consume the salary fields, matching
            // the write order; changing either side alone misaligns every later read.
            return MissionDetailSalarySectionOutput(
                parcel.readString()!!,
                MissionDetailSalaryOutput.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<MissionDetailSalarySectionOutput?> {
            return arrayOfNulls(size)
        }
    }
}
