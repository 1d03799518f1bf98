/*
 * Pairs an id with a MissionDetailHeader for parceling. The id is written first and the header
 * then writes its own fields; createFromParcel reads the id and passes the same parcel on to
 * MissionDetailHeader.CREATOR.
 */
package com.soldania.core.data.model.mission.details

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable

data class MissionDetailHeaderSection(
    override val id: String,
    val data: MissionDetailHeader
) : Identifiable, Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This id is separate from the header's own id, and both are written, so the parcel holds
        // two id strings in a row.
        dest.writeString(id)
        data.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MissionDetailHeaderSection> {
        override fun createFromParcel(parcel: Parcel): MissionDetailHeaderSection {
            return MissionDetailHeaderSection(
                parcel.readString()!!,
                MissionDetailHeader.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<MissionDetailHeaderSection?> {
            return arrayOfNulls(size)
        }
    }
}
