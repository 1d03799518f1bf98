/*
 * Parcels a named city with a LatLng position and an integer radius, writing the name, then the
 * LatLng's own fields inline, then the radius, and reading them back in that order.
 */
package com.soldania.core.data.model.mission.job

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.LatLng

data class JobOfferCity(
    val name: String,
    val location: LatLng,
    val radius: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        location.writeToParcel(parcel, flags)
        parcel.writeInt(radius)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<JobOfferCity> {
            override fun createFromParcel(parcel: Parcel) = JobOfferCity(
                parcel.readString()!!,
                LatLng.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
            )

            override fun newArray(size: Int) = arrayOfNulls<JobOfferCity?>(size)
        }
    }
}
