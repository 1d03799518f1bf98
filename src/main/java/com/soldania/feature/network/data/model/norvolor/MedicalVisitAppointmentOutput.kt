/*
 * Holds one medical visit appointment as read from JSON: a required date, an address, a
 * cancellation text, an optional geo point, optional map and convocation files, and a cancellable
 * flag. Moshi maps each property to the key in its Json annotation, and Parcelize supplies the
 * Parcelable code.
 */
package com.soldania.feature.network.data.model.norvolor

import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkFile
import com.soldania.core.network.model.IziCoreNetworkGeoPoint
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date
import kotlinx.parcelize.Parcelize

/**
 * Every property except date has a default, and the adapter relies on those defaults when a key is
 * absent.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class MedicalVisitAppointmentOutput(
    @Json(
        name = "date"
    )
    val date: Date,
    @Json(
        name = "address"
    )
    val address: String = "",
    @Json(
        name = "cancellationText"
    )
    val cancellationText: String = "",
    @Json(
        name = "location"
    )
    val location: IziCoreNetworkGeoPoint? = null,
    @Json(
        name = "map"
    )
    val map: IziCoreNetworkFile? = null,
    @Json(
        name = "isCancellable"
    )
    val isCancellable: Boolean = false,
    @Json(
        name = "convocation"
    )
    val convocation: IziCoreNetworkFile? = null
) : IziCoreNetworkObject(), Parcelable
