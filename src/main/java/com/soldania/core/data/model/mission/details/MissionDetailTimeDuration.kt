/*
 * Flattens a numeric amount and its unit string into an Android Parcel and rebuilds it, writing
 * value before unit and reading them back in that same order.
 */
package com.soldania.core.data.model.mission.details

import android.os.Parcel
import android.os.Parcelable

data class MissionDetailTimeDuration(
    val value: Int,
    val unit: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(value)
        parcel.writeString(unit)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MissionDetailTimeDuration> {
            override fun createFromParcel(parcel: Parcel) = MissionDetailTimeDuration(
                parcel.readInt(),
                parcel.readString()!!,
            )

            override fun newArray(size: Int) = arrayOfNulls<MissionDetailTimeDuration?>(size)
        }
    }
}
