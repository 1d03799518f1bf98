package com.soldania.feature.network.service.request.asset

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Parcelable, so it can travel in a Bundle; type is required and can never be null.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class MobileAssetGetRequest(
    @Json(name = "type") val type: String
) : Parcelable
