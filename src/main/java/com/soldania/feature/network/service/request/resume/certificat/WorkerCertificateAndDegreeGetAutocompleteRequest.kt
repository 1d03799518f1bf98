package com.soldania.feature.network.service.request.resume.certificat

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * degreeTypeId is required and non-null. Its adapter rejects JSON that omits it or sets it to
 * null.
 */
@JsonClass(generateAdapter = true)
@Parcelize data class WorkerCertificateAndDegreeGetAutocompleteRequest(
    @Json(name = "degreeTypeId") val degreeTypeId: String,
) : Parcelable
