/*
 * Holds one mission listed on the personal mission page, with a lifecycle status and an optional
 * compliance string. Every field is parcelled as a string in declaration order, with the status
 * written as its enum name. The Parcel constructor reads them back in that exact order.
 */
package com.soldania.core.data.model.mission

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable

data class MyMissionPageMission(
    override val id: String,
    val title: String,
    val companyName: String,
    val status: Status,
    val date: String,
    val compliance : String?
) : Parcelable, Identifiable {
    enum class Status {
        PRE_SELECTED, COMING, RUNNING, DONE, CANCELLED, REJECT
    }

    /**
     * Only compliance may be null. The other five reads use !!, so a missing value throws, and an
     * unknown status name makes valueOf throw IllegalArgumentException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        Status.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(companyName)
        parcel.writeString(status.name)
        parcel.writeString(date)
        parcel.writeString(compliance)
    }

    companion object CREATOR : Parcelable.Creator<MyMissionPageMission> {
        override fun createFromParcel(parcel: Parcel): MyMissionPageMission {
            return MyMissionPageMission(parcel)
        }

        override fun newArray(size: Int): Array<MyMissionPageMission?> {
            return arrayOfNulls(size)
        }
    }
}
