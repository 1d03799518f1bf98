/*
 * Request body for a worker's travel preferences: whether they have a car and a driving licence,
 * and a working radius. Its generated adapter turns it into JSON, and it passes between Android
 * components as a Parcelable of three ints.
 */
package com.soldania.feature.network.service.request.profile

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WorkerTravelPreferencesSetRequest(
    @Json(name = "car") val car: Boolean,
    @Json(name = "drivingLicence") val drivingLicence: Boolean,
    @Json(name = "workingRadius") val workingRadius: Int
):Parcelable {
    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR : Parcelable.Creator<WorkerTravelPreferencesSetRequest> {
        override fun createFromParcel(parcel: Parcel): WorkerTravelPreferencesSetRequest {
            return WorkerTravelPreferencesSetRequest(parcel)
        }

        override fun newArray(size: Int): Array<WorkerTravelPreferencesSetRequest?> {
            return arrayOfNulls(size)
        }
    }
    /**
     * Any non-zero int reads back as true; the fields are read in the same order writeToParcel
     * writes them.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt()!=0,
        parcel.readInt()!=0,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: car true, drivingLicence false and workingRadius 30 write 1, 0, 30.
        parcel.writeInt(if(car) 1 else 0)
        parcel.writeInt(if(drivingLicence) 1 else 0)
        parcel.writeInt(workingRadius)
    }

}
