/*
 * Wraps a MissionDetailAddress with an id and title for parceling. The id, the title and then the
 * nested address are written, and createFromParcel reads them back in that order, handing the
 * nested part to MissionDetailAddress.CREATOR.
 */
package com.soldania.core.data.model.mission.details

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable

data class MissionDetailAddressSection(
    override val id: String,
    val title: String,
    val data: MissionDetailAddress
) : Identifiable, Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        // The nested object writes its own fields right after the title, with no length or marker
        // before them.
        data.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MissionDetailAddressSection> {
        override fun createFromParcel(parcel: Parcel): MissionDetailAddressSection {
            return MissionDetailAddressSection(
                parcel.readString()!!,
                parcel.readString()!!,
                MissionDetailAddress.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<MissionDetailAddressSection?> {
            return arrayOfNulls(size)
        }
    }
}
