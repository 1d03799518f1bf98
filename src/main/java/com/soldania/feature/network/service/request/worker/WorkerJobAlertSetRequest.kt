/*
 * Builds the request body for saving a job alert: a search text plus a location made of
 * coordinates, a radius and a city name. The secondary constructor derives these from job offer
 * filters, taking the first filter of each type and casting its value. A missing search becomes an
 * empty string, while a missing location or radius makes construction throw IllegalStateException.
 * Coordinates and Location are parcelled inline, so the parcel holds search, latitude, longitude,
 * radius and city in that order, and each creator reads its part in that sequence.
 */
package com.soldania.feature.network.service.request.worker

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.LatLng
import com.soldania.core.data.model.mission.job.JobOfferFilter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WorkerJobAlertSetRequest(
    @Json(name = "search")
    val search: String,
    @Json(name = "location")
    val location: Location
) : Parcelable {

    /**
     * For example, filters with a SEARCH value "nurse", a LOCATION value and a RADIUS value yield
     * search "nurse" and a Location built from the other two. With no SEARCH filter, search is
     * empty.
     */
    constructor(filters: List<JobOfferFilter>) : this(
        search = searchOf(filters),
        location = Location(locationValueOf(filters), radiusValueOf(filters)),
    )

    override fun describeContents(): Int  = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(search)
        // Location writes its fields straight after search with no type marker, so the creator
        // must read search first and then hand the same parcel to Location.CREATOR.
        location.writeToParcel(dest, flags)
    }

    @JsonClass(generateAdapter = true)
    data class Coordinates(
        @Json(name = "latitude")
        val latitude: Double,
        @Json(name = "longitude")
        val longitude: Double,
    ) : Parcelable {

        constructor(location: LatLng) : this(
            latitude = location.latitude,
            longitude = location.longitude
        )

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeDouble(latitude)
            dest.writeDouble(longitude)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Coordinates> = CoordinatesCreator()
        }

        class CoordinatesCreator : Parcelable.Creator<Coordinates> {
            override fun createFromParcel(parcel: Parcel): Coordinates {
                return Coordinates(
                    latitude = parcel.readDouble(),
                    longitude = parcel.readDouble()
                )
            }

            override fun newArray(size: Int): Array<Coordinates?> = arrayOfNulls(size)
        }
    }

    @JsonClass(generateAdapter = true)
    data class Location(
        @Json(name = "coordinates")
        val coordinates: Coordinates,
        @Json(name = "radius")
        val radius: Int,
        @Json(name = "city")
        val city: String,
    ) : Parcelable {

        /**
         * The arguments are evaluated in the order written, so a null location fails in
         * coordinatesOf before the radius is checked.
         */
        constructor(
            filterLocation: JobOfferFilter.FilterValue.Location?,
            filterRadius: JobOfferFilter.FilterValue.Radius?,
        ) : this(
            coordinates = coordinatesOf(filterLocation),
            radius = radiusOf(filterRadius),
            city = cityOf(filterLocation),
        )

        override fun writeToParcel(dest: Parcel, flags: Int) {
            coordinates.writeToParcel(dest, flags)
            dest.writeInt(radius)
            dest.writeString(city)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Location> = LocationCreator()

            private fun coordinatesOf(filterLocation: JobOfferFilter.FilterValue.Location?): Coordinates {
                // checkNotNull throws IllegalStateException when either the filter or its
                // coordinates value is null.
                val lng = checkNotNull(filterLocation?.coordinatesValue)
                return Coordinates(lng)
            }

            private fun radiusOf(filterRadius: JobOfferFilter.FilterValue.Radius?): Int {
                val number = checkNotNull(filterRadius?.intValue)
                // Whatever numeric type the filter holds is narrowed with toInt, and that Int is
                // what both JSON and the parcel carry.
                return number.toInt()
            }

            private fun cityOf(filterLocation: JobOfferFilter.FilterValue.Location?): String {
                return checkNotNull(filterLocation?.stringValue)
            }
        }

        class LocationCreator : Parcelable.Creator<Location> {
            override fun createFromParcel(parcel: Parcel): Location {
                // Coordinates.CREATOR consumes the two doubles first, which leaves the parcel
                // positioned at the radius int and then the city string.
                return Location(
                    coordinates = Coordinates.CREATOR.createFromParcel(parcel),
                    radius = parcel.readInt(),
                    city = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Location?> = arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<WorkerJobAlertSetRequest> = WorkerJobAlertSetRequestCreator()

        private fun findFilter(
            filters: List<JobOfferFilter>,
            type: JobOfferFilter.JobOfferFilterType
        ): JobOfferFilter? {
            // Only the first filter with a matching type is used, and later filters of the same
            // type are ignored.
            return filters.find { it.type == type }
        }

        private fun searchOf(filters: List<JobOfferFilter>): String {
            // The safe cast yields null if the SEARCH filter holds some other value type, which
            // also falls back to the empty string.
            val search = findFilter(filters, JobOfferFilter.JobOfferFilterType.SEARCH)
                ?.filterValue as? JobOfferFilter.FilterValue.Search
            return search?.searchValue.orEmpty()
        }

        private fun locationValueOf(filters: List<JobOfferFilter>): JobOfferFilter.FilterValue.Location? {
            return findFilter(filters, JobOfferFilter.JobOfferFilterType.LOCATION)
                ?.filterValue as? JobOfferFilter.FilterValue.Location
        }

        private fun radiusValueOf(filters: List<JobOfferFilter>): JobOfferFilter.FilterValue.Radius? {
            return findFilter(filters, JobOfferFilter.JobOfferFilterType.RADIUS)
                ?.filterValue as? JobOfferFilter.FilterValue.Radius
        }
    }

    class WorkerJobAlertSetRequestCreator : Parcelable.Creator<WorkerJobAlertSetRequest> {
        override fun createFromParcel(parcel: Parcel): WorkerJobAlertSetRequest {
            return WorkerJobAlertSetRequest(
                search = parcel.readString()!!,
                location = Location.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<WorkerJobAlertSetRequest?> = arrayOfNulls(size)
    }
}
