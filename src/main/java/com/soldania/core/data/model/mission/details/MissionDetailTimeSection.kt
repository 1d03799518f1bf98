/*
 * Parcels a titled time section: id and title are written as strings, then the nested
 * MissionDetailTime writes its own fields straight into the same Parcel, and the creator reads
 * them back in that order.
 */
package com.soldania.core.data.model.mission.details

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable

data class MissionDetailTimeSection(
    override val id: String,
    val title: String,
    val data: MissionDetailTime,
) : Identifiable, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        // No marker or class name comes before the nested data, so reading must call
        // MissionDetailTime's creator directly at this point.
        data.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MissionDetailTimeSection> {
            override fun createFromParcel(parcel: Parcel) = MissionDetailTimeSection(
                parcel.readString()!!,
                parcel.readString()!!,
                MissionDetailTime.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<MissionDetailTimeSection?>(size)
        }
    }
}
