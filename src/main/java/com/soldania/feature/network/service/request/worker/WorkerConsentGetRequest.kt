package com.soldania.feature.network.service.request.worker

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Parsing throws JsonDataException when "consent" is absent or null; unknown keys are skipped.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class WorkerConsentGetRequest(
    @Json(name = "consent") val consent: String,
) : Parcelable
