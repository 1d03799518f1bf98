/*
 * Carries the optional category sent when fetching a worker's address, mapped to the JSON key
 * "category" and passable in Android parcels.
 */
package com.soldania.feature.network.service.request.profile

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class WorkerAddressGetRequest(
    @Json(name = "category") val category: String?
) : Parcelable
