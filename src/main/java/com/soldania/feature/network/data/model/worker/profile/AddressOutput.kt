/*
 * Holds a postal address and an optional geographic point, which Moshi reads from JSON and Android
 * components can pass as a Parcelable. Every property has a default, so any key may be absent, and
 * only extra and location accept null.
 */
package com.soldania.feature.network.data.model.worker.profile

import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkGeoPoint
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class AddressOutput(
    @Json(name = "street") val street: String = "",
    @Json(name = "city") val city: String = "",
    @Json(name = "zipcode") val zipcode: String = "",
    @Json(name = "country") val country: String = "",
    @Json(name = "extra") val extra: String? = "",
    @Json(name = "location") val location: IziCoreNetworkGeoPoint? = null,
): IziCoreNetworkObject(), Parcelable
