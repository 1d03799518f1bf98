package com.soldania.feature.network.service.request.worker

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * language is required. The adapter rejects a missing or null value.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class WorkerLocaleSetRequest(
    @Json(name = "language")
    val language: String
    ) : Parcelable
