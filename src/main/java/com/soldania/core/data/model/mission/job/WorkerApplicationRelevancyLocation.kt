/*
 * Parcelable pair of a city and whether it lies inside or outside, with the status enum sent as
 * its constant name.
 */
package com.soldania.core.data.model.mission.job

import android.os.Parcel
import android.os.Parcelable

data class WorkerApplicationRelevancyLocation(
    val city: String,
    val status: LocationStatus,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(city)
        // createFromParcel turns the name back into a constant with valueOf, which throws
        // IllegalArgumentException if no constant has that name.
        dest.writeString(status.name)
    }

    companion object CREATOR : Parcelable.Creator<WorkerApplicationRelevancyLocation> {
        override fun createFromParcel(parcel: Parcel): WorkerApplicationRelevancyLocation = WorkerApplicationRelevancyLocation(
            city = parcel.readString()!!,
            status = LocationStatus.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int): Array<WorkerApplicationRelevancyLocation?> = arrayOfNulls(size)
    }

    enum class LocationStatus {
        INSIDE,
        OUTSIDE
    }
}
