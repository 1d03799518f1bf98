/*
 * Describes a job-offer list request that can travel both as JSON, through the Moshi adapters its
 * annotations ask for, and between Android components as a Parcelable. A secondary constructor
 * builds it from a JobOfferSearchQuery and hands the nested parts to the Search and Location
 * constructors; Location in turn builds its Coordinates from a LatLng. Each type writes its fields
 * to a Parcel in a fixed order, and its CREATOR reads them back in that same order, so the write
 * and read sides must always change together. Nested values are written inline by calling their
 * own writeToParcel.
 */
package com.soldania.feature.network.service.request.mission.job

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation

import com.soldania.core.data.model.LatLng
import com.soldania.core.data.model.mission.job.JobOfferQuerySearchTerm
import com.soldania.core.data.model.mission.job.JobOfferSearchQuery

import core.result.BooleanResultMapper

/**
 * Every property is nullable with a null default, so any subset of filters can be sent;
 * doNotStoreParameters is copied unchanged from the query.
 */
@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerGetJobOfferListRequest(
        @FieldOverride(name = "search") val search: Search? = null,
        @FieldOverride(name = "location") val location: Location? = null,
        @FieldOverride(name = "isNew") val isNew: Boolean? = null,
        @FieldOverride(name = "missionTypes") val missionTypes: List<String>? = null,
        @FieldOverride(name = "requiredExperiences") val requiredExperiences: List<String>? = null,
        @FieldOverride(name = "doNotStoreParameters") val doNotStoreParameters: Boolean? = null
) : Parcelable {
    /**
     * Reset defaults to false rather than null, so it always takes exactly one int in the parcel
     * and needs no presence marker.
     */
    @GenerateAdapterAnnotation(generateAdapter = true)
    data class Search(
            @FieldOverride(name = "term") val term: String? = null,
            @FieldOverride(name = "reset") val reset: Boolean = false
    ) : Parcelable {

        /**
         * Copies term and isReset from the query term one-to-one.
         */
        constructor(querySearch: JobOfferQuerySearchTerm) : this(
                querySearch.term,
                querySearch.isReset
        )

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(term)
            // Booleans are stored as ints, 1 for true and 0 for false; the reader treats any
            // non-zero value as true.
            parcel.writeInt(if (reset) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<Search> {
            override fun createFromParcel(parcel: Parcel): Search {
                // Reads in the same order as writeToParcel: the string first, then the int flag.
                return Search(
                        parcel.readString(),
                        parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Search?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * All three properties are non-null, so a Location exists only when the city data is complete.
     */
    @GenerateAdapterAnnotation(generateAdapter = true)
    data class Location(
            @FieldOverride(name = "coordinates") val coordinates: Coordinates,
            @FieldOverride(name = "radius") val radius: Int,
            @FieldOverride(name = "city") val city: String
    ) : Parcelable {
        /**
         * Throws IllegalStateException through error() if the query's city, its location, its
         * radius or its name is null. The primary constructor below calls this only when city is
         * non-null, but the other three checks can still fail. Radius is narrowed with toInt(),
         * which drops any fractional part: 12.9 would become 12.
         */
        constructor(
                query: JobOfferSearchQuery
        ) : this(
                Coordinates(query.city?.location ?: error("Required value was null.")),
                query.city?.radius?.toInt() ?: error("Required value was null."),
                query.city?.name ?: error("Required value was null.")
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Coordinates go in inline as two doubles with no presence marker, so createFromParcel
            // must read them first.
            coordinates.writeToParcel(parcel, flags)
            parcel.writeInt(radius)
            parcel.writeString(city)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Location> {
            override fun createFromParcel(parcel: Parcel): Location {
                // readString()!! throws NullPointerException if the parcel holds a null string
                // where the city should be.
                return Location(
                        Coordinates.CREATOR.createFromParcel(parcel),
                        parcel.readInt(),
                        parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Location?> {
                return arrayOfNulls(size)
            }
        }
    }

    @GenerateAdapterAnnotation(generateAdapter = true)
    data class Coordinates(
            @FieldOverride(name = "latitude") val latitude: Double,
            @FieldOverride(name = "longitude") val longitude: Double
    ) : Parcelable {
        /**
         * Copies latitude and longitude from the LatLng unchanged.
         */
        constructor(location: LatLng) : this(
                location.latitude,
                location.longitude
        )

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeDouble(latitude)
            parcel.writeDouble(longitude)
        }

        companion object CREATOR : Parcelable.Creator<Coordinates> {
            override fun createFromParcel(parcel: Parcel): Coordinates {
                // Kotlin evaluates the arguments left to right, so latitude is read before
                // longitude, matching the write order.
                return Coordinates(
                        parcel.readDouble(),
                        parcel.readDouble()
                )
            }

            override fun newArray(size: Int): Array<Coordinates?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Maps the query field by field. A query without a city gives a null location instead of
     * failing Location's checks. isNew goes through BooleanResultMapper.mapResult only when it is
     * present. missionTypes and requiredExperiences become lists of each element's name, in the
     * same order.
     */
    constructor(
            query: JobOfferSearchQuery
    ) : this(
            query.search?.let { Search(it) },
            if (query.city != null) {
                Location(query)
            } else {
                null
            },
            query.isNew?.let {
                BooleanResultMapper.mapResult(it)
            },
            query.missionTypes?.map { it.name },
            query.requiredExperiences?.map { it.name },
            query.doNotStoreParameters
    )

    override fun describeContents(): Int {
        return 0
    }

    // Each nullable value except the string lists is preceded by a 0/1 presence marker.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (search == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            search.writeToParcel(parcel, flags)
        }
        if (location == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            location.writeToParcel(parcel, flags)
        }
        // For example, isNew = false writes 1 then 0, while isNew = null writes only 0, so the
        // reader must check the marker before it reads a value.
        if (isNew == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isNew) 1 else 0)
        }
        // The string lists carry no marker of their own, because writeStringList encodes a null
        // list itself and createStringArrayList returns null for it.
        parcel.writeStringList(missionTypes)
        parcel.writeStringList(requiredExperiences)
        if (doNotStoreParameters == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (doNotStoreParameters) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<WorkerGetJobOfferListRequest> {
        /**
         * Each marker is read before its value, in exactly the write order; one int too many or
         * too few would shift every later field.
         */
        override fun createFromParcel(parcel: Parcel): WorkerGetJobOfferListRequest {
            return WorkerGetJobOfferListRequest(
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        Search.createFromParcel(parcel)
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        Location.createFromParcel(parcel)
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt() != 0
                    },
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList(),
                    if (parcel.readInt() != 0) {
                        parcel.readInt() != 0
                    } else {
                        null
                    }
            )
        }

        override fun newArray(size: Int): Array<WorkerGetJobOfferListRequest?> {
            return arrayOfNulls(size)
        }

    }

}
