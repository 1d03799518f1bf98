/*
 * Describes the body of the public job-offer list request as three nested data classes: the
 * request holds a Location, and the Location holds Coordinates and a city name. Moshi maps each
 * property to the JSON key named in its annotation. The secondary constructors build the whole
 * tree from a JobOfferListPublicQuery, taking its location for the coordinates and its cityName
 * for the city. Parceling is passed down the tree, so the parcel holds latitude, longitude and
 * city in that order.
 */
package com.soldania.feature.network.service.request.mission.job

import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.LatLng
import com.soldania.core.data.model.mission.job.JobOfferListPublicQuery

@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerGetJobOfferListPublicRequest(
    @FieldOverride(name = "location")
    val location: Location,
) : Parcelable {

    @GenerateAdapterAnnotation(generateAdapter = true)
    data class Coordinates(
        @FieldOverride(name = "latitude")
        val latitude: Double,
        @FieldOverride(name = "longitude")
        val longitude: Double,
    ) : Parcelable {

        /**
         * Copies a LatLng's two values unchanged, so LatLng(48.85, 2.35) gives Coordinates(48.85,
         * 2.35).
         */
        constructor(location: LatLng) : this(
            latitude = location.latitude,
            longitude = location.longitude,
        )


        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeDouble(latitude)
            parcel.writeDouble(longitude)

        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Coordinates> {
                // Arguments are evaluated left to right, so the first double read becomes
                // latitude, which matches the write order.
                override fun createFromParcel(parcel: Parcel) = Coordinates(parcel.readDouble(), parcel.readDouble())
                override fun newArray(size: Int) = arrayOfNulls<Coordinates>(size)
            }
        }
    }

    @GenerateAdapterAnnotation(generateAdapter = true)
    data class Location(
        @FieldOverride(name = "coordinates")
        val coordinates: Coordinates,
        @FieldOverride(name = "city")
        val city: String,
    ) : Parcelable {

        constructor(query: JobOfferListPublicQuery) : this(
            coordinates = Coordinates(query.location),
            city = query.cityName,
        )


        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The nested coordinates are written inline with no marker, so createFromParcel must
            // read them first through Coordinates.CREATOR and only then read the city string.
            coordinates.writeToParcel(parcel, flags)
            parcel.writeString(city)

        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Location> {
                override fun createFromParcel(parcel: Parcel) = Location(Coordinates.CREATOR.createFromParcel(parcel), parcel.readString()!!)
                override fun newArray(size: Int) = arrayOfNulls<Location>(size)
            }
        }
    }

    constructor(query: JobOfferListPublicQuery) : this(
        location = Location(query),
    )


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        location.writeToParcel(parcel, flags)

    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WorkerGetJobOfferListPublicRequest> {
            // The request adds nothing of its own to the parcel, so reading it means reading one
            // Location.
            override fun createFromParcel(parcel: Parcel) = WorkerGetJobOfferListPublicRequest(Location.CREATOR.createFromParcel(parcel))
            override fun newArray(size: Int) = arrayOfNulls<WorkerGetJobOfferListPublicRequest>(size)
        }
    }
}
