package com.soldania.feature.network.service.request.finance

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Always written as {"endOfYear": true|false}; reading fails if the key is absent or null.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class WorkerCetEndOfYearBonusRequest(
    @Json(name = "endOfYear") val endOfYear: Boolean
) : Parcelable
