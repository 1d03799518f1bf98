/*
 * Holds one mission-home entry as a pair of enum values and writes it to a Parcel as two strings,
 * the id name first and then the status name; the Parcel constructor reads them back in the same
 * order.
 */
package com.soldania.core.data.model.mission

import android.os.Parcel
import android.os.Parcelable

data class MissionHome(
    val id: MissionHomeId,
    val status: MissionHomeStatus
) : Parcelable {

    /**
     * The reads must follow writeToParcel's order. A null string fails the !! check, and a name
     * that is not in the enum makes valueOf throw.
     */
    constructor(parcel: Parcel) : this(
        MissionHomeId.valueOf(parcel.readString()!!),
        MissionHomeStatus.valueOf(parcel.readString()!!)
    )

    enum class MissionHomeId {
        SEARCH, SAVED_SEARCH, APPLICATION, MY_MISSION, ABSENCE_LATE, FACE_MATCH
    }

    enum class MissionHomeStatus {
        OK, BLOCKED
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id.name)
        parcel.writeString(status.name)
    }

    companion object CREATOR : Parcelable.Creator<MissionHome> {
        override fun createFromParcel(parcel: Parcel): MissionHome {
            return MissionHome(parcel)
        }

        override fun newArray(size: Int): Array<MissionHome?> {
            return arrayOfNulls(size)
        }
    }
}
