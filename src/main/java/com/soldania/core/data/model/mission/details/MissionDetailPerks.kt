/*
 * Wraps a single text value so it can travel through an Android Parcel; the CREATOR rebuilds it by
 * reading back the one string that writeToParcel writes.
 */
package com.soldania.core.data.model.mission.details

import android.os.Parcel
import android.os.Parcelable

data class MissionDetailPerks(
    val content: String
): Parcelable{
    companion object{
        @JvmField
        val CREATOR = object : Parcelable.Creator<MissionDetailPerks> {
            override fun createFromParcel(parcel: Parcel): MissionDetailPerks {
                // readString()!! throws a NullPointerException if the parcel holds a null string
                // at this position.
                return MissionDetailPerks(
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<MissionDetailPerks?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
    }

    override fun describeContents(): Int {
        return 0
    }

}
