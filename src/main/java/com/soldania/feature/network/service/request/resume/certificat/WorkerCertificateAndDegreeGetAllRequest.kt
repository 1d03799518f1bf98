package com.soldania.feature.network.service.request.resume.certificat

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Both filters are nullable with no defaults. The adapter maps an absent or null key to null.
 */
@JsonClass(generateAdapter = true)
@Parcelize data class WorkerCertificateAndDegreeGetAllRequest(
    @Json(name = "only") val only: List<String>?,
    @Json(name = "exclude") val exclude: List<String>?,
) : Parcelable
