/*
 * Holds the search text and location that make up a job alert filter. It is parcelled as the
 * search string followed by the JobAlertCellFilterLocation's own fields, and createFromParcel
 * reads them back in that order.
 */
package com.soldania.core.data.model.worker.jobalert

import android.os.Parcel
import android.os.Parcelable

class JobAlertCellFilter(
    val search: String,
    val location: JobAlertCellFilterLocation
) : Parcelable {

    /**
     * locationInfo and searchQuery return the same objects as location and search. They hold no
     * state of their own, and equality ignores them.
     */
    val locationInfo: JobAlertCellFilterLocation
        get() = location

    val searchQuery: String
        get() = search

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JobAlertCellFilter) return false

        if (search != other.search) return false
        if (location != other.location) return false

        return true
    }

    override fun hashCode(): Int {
        var result = search.hashCode()
        result = 31 * result + location.hashCode()
        return result
    }

    override fun toString(): String {
        return "JobAlertCellFilter(search=$search, location=$location)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(search)
        location.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<JobAlertCellFilter> {
        /**
         * The location is read from the current parcel position, so it must come right after the
         * search string, as writeToParcel lays it out.
         */
        override fun createFromParcel(parcel: Parcel): JobAlertCellFilter {
            return JobAlertCellFilter(
                search = parcel.readString()!!,
                location = JobAlertCellFilterLocation.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<JobAlertCellFilter?> {
            return arrayOfNulls(size)
        }
    }
}
