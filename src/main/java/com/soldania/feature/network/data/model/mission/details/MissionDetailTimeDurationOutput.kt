/*
 * Holds a duration as an integer value with a unit string, read from JSON through Moshi and passed
 * between Android components as a Parcelable. writeToParcel and ParcelCreator must keep the same
 * field order: value first, unit second.
 */
package com.soldania.feature.network.data.model.mission.details

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject

@JsonClass(generateAdapter = true)
data class MissionDetailTimeDurationOutput(
    @Json(name = "value") val value: Int,
    @Json(name = "unit") val unit: String,
): IziCoreNetworkObject(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(value)
        parcel.writeString(unit)
    }

    /**
     * Rebuilds the object by reading in the order writeToParcel wrote. A null unit string makes
     * the non-null assertion throw.
     */
    class ParcelCreator :
        Parcelable.Creator<com.soldania.feature.network.data.model.mission.details.MissionDetailTimeDurationOutput> {
        override fun createFromParcel(source: Parcel): com.soldania.feature.network.data.model.mission.details.MissionDetailTimeDurationOutput {
            val value = source.readInt()
            val unit = source.readString()
            return MissionDetailTimeDurationOutput(value, unit!!)
        }

        override fun newArray(size: Int): Array<com.soldania.feature.network.data.model.mission.details.MissionDetailTimeDurationOutput?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField
        val CREATOR = ParcelCreator()
    }
}
