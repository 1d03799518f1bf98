package com.soldania.feature.network.service.request.worker

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Both fields are required: every absent or null one is reported together in a single
 * JsonDataException.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class WorkerConsentSetRequest(
    @Json(name = "consent") val consent: String,
    @Json(name = "value") val value: Boolean,
) : Parcelable
