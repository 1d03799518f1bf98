package com.soldania.feature.network.service.request.worker

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Parsing requires firstname, lastname, phone, cet and jobReferenceConsent to be present and
 * non-null. An absent "legal" stays true, but an explicit null for it fails.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class WorkerCreateRequest(
    @Json(name = "firstname") val firstname: String,
    @Json(name = "lastname") val lastname: String,
    @Json(name = "email") val email: String?,
    @Json(name = "phone") val phone: String,
    @Json(name = "password") val password: String?,
    @Json(name = "cet") val cet: Boolean,
    @Json(name = "jobReferenceConsent") val jobReferenceConsent: Boolean,
    @Json(name = "legal") val legal: Boolean = true,
    @Json(name = "source") val source: String? = null,
) : Parcelable
