/*
 * Holds a job alert's location filter: LatLng coordinates, an integer radius and a city name, with
 * equality over all three. The parcel form starts with whatever LatLng writes for itself, followed
 * by the radius int and the city string. createFromParcel reads them in that order through
 * LatLng.CREATOR.
 */
package com.soldania.core.data.model.worker.jobalert

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.LatLng

class JobAlertCellFilterLocation (
    val coordinates: LatLng,
    val radius: Int,
    val city: String
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JobAlertCellFilterLocation) return false

        if (coordinates != other.coordinates) return false
        if (radius != other.radius) return false
        if (city != other.city) return false

        return true
    }

    override fun hashCode(): Int {
        var result = coordinates.hashCode()
        // radius is an Int, so it enters the hash as itself. A coordinates hash h, radius 10 and
        // city hash c give (31*h + 10)*31 + c.
        result = 31 * result + radius
        result = 31 * result + city.hashCode()
        return result
    }

    override fun toString(): String {
        return "JobAlertCellFilterLocation(coordinates=$coordinates, radius=$radius, city=$city)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        coordinates.writeToParcel(parcel, flags)
        parcel.writeInt(radius)
        parcel.writeString(city)
    }

    companion object CREATOR : Parcelable.Creator<JobAlertCellFilterLocation> {
        override fun createFromParcel(parcel: Parcel): JobAlertCellFilterLocation {
            // LatLng must read back exactly the fields its own writeToParcel wrote, or radius and
            // city would be taken from the wrong place in the parcel.
            return JobAlertCellFilterLocation(
                coordinates = LatLng.CREATOR.createFromParcel(parcel),
                radius = parcel.readInt(),
                city = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<JobAlertCellFilterLocation?> {
            return arrayOfNulls(size)
        }
    }
}
