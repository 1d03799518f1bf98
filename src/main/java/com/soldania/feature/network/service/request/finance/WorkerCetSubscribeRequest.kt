package com.soldania.feature.network.service.request.finance

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Always written as {"cet": true} or {"cet": false}; the key is required when reading.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class WorkerCetSubscribeRequest(
    @Json(name = "cet") val cet: Boolean
) : Parcelable
