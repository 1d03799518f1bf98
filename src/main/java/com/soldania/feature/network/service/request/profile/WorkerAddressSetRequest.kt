/*
 * Describes the body sent to set a worker's address: an optional category, a required postal
 * address and optional coordinates. Each nested type is mapped to JSON keys and is parcelable. The
 * secondary constructors let callers build the nested parts from the app's LatLng and worker
 * profile Address models instead of copying fields by hand.
 */
package com.soldania.feature.network.service.request.profile

import android.os.Parcelable
import com.soldania.core.data.model.LatLng
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class WorkerAddressSetRequest(
    @Json(name = "category") val category: String?,
    @Json(name = "address") val address: Address,
    @Json(name = "location") val location: Location?
) : Parcelable {

    @Parcelize
    @JsonClass(generateAdapter = true)
    data class Location(
        @Json(name = "latitude") val latitude: Double,
        @Json(name = "longitude") val longitude: Double
    ) : Parcelable {
        /**
         * Copies both coordinates from a LatLng, so a LatLng with latitude 48.1 and longitude 11.5
         * gives Location(48.1, 11.5).
         */
        constructor(location: LatLng) : this(location.latitude, location.longitude)
    }

    @Parcelize
    @JsonClass(generateAdapter = true)
    data class Address(
        @Json(name = "street") val street: String,
        @Json(name = "streetNumber") val streetNumber: String? = null,
        @Json(name = "streetName") val streetName: String? = null,
        @Json(name = "zipcode") val zipcode: String,
        @Json(name = "extra") val extra: String,
        @Json(name = "city") val city: String,
        @Json(name = "country") val country: String
    ) : Parcelable {

        // Builds the request address from the worker's profile address
        constructor(address: com.soldania.core.data.model.worker.profile.Address) : this(
            address.street,
            address.streetNumber,
            address.streetName,
            address.zipcode,
            address.extra,
            address.city,
            address.country
        )
    }
}
