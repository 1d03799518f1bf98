/*
 * Holds an identified, titled perks block and flattens it into a Parcel as id, title, then the
 * nested MissionDetailPerks content, so the CREATOR must read in that same order.
 */
package com.soldania.core.data.model.mission.details

import android.os.Parcel
import android.os.Parcelable

import identity.Identifiable

data class MissionDetailPerksSection(
    override val id: String,
    val title: String,
    val data: MissionDetailPerks
) : Identifiable, Parcelable{
    companion object{
        @JvmField
        val CREATOR = object : Parcelable.Creator<MissionDetailPerksSection> {
            override fun createFromParcel(parcel: Parcel): MissionDetailPerksSection {
                // The nested perks are read straight from the same parcel, continuing where the
                // title ended, because no length or presence marker precedes them.
                return MissionDetailPerksSection(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    MissionDetailPerks.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<MissionDetailPerksSection?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        data.writeToParcel(parcel,flags)
    }

    override fun describeContents(): Int {
        return 0
    }

}
