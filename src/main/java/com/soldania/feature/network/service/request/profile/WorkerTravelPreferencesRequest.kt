/*
 * Holds a worker's travel preferences, two required flags and a working radius, for JSON through
 * Moshi and for passing as an Android Parcel.
 */
package com.soldania.feature.network.service.request.profile

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WorkerTravelPreferencesRequest(
    @Json(name = "car")
    val car: Boolean,
    @Json(name = "drivingLicence")
    val drivingLicence: Boolean,
    @Json(name = "workingRadius")
    val workingRadius: Int
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans are stored as the ints 1 or 0. createFromParcel reads them back in this same
        // order and treats any nonzero int as true.
        parcel.writeInt(if (car) 1 else 0)
        parcel.writeInt(if (drivingLicence) 1 else 0)
        parcel.writeInt(workingRadius)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WorkerTravelPreferencesRequest>
    {
        override fun createFromParcel(parcel: Parcel): WorkerTravelPreferencesRequest = WorkerTravelPreferencesRequest(
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt()
        )
        override fun newArray(size: Int): Array<WorkerTravelPreferencesRequest?> = arrayOfNulls(size)
    }
}
