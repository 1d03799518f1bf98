/*
 * Parcels a mission header made of id, title, subtitle, status and contract type, storing both
 * enums as their name strings.
 */
package com.soldania.core.data.model.mission.details

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.mission.MyMissionPageMission
import identity.Identifiable

data class MissionDetailHeader(
    override val id: String,
    val title: String,
    val subtitle: String,
    val status: MyMissionPageMission.Status,
    val type: Type
) : Identifiable, Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(subtitle)
        // Enums travel by name, so a constant renamed or removed between write and read makes
        // valueOf throw IllegalArgumentException; reordering constants has no effect.
        dest.writeString(status.name)
        dest.writeString(type.name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MissionDetailHeader> {
        override fun createFromParcel(parcel: Parcel): MissionDetailHeader {
            return MissionDetailHeader(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                MyMissionPageMission.Status.valueOf(parcel.readString()!!),
                Type.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<MissionDetailHeader?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Contract types; only their names go into the parcel.
     */
    enum class Type {
        CDI, CDD, INTERIM
    }
}
