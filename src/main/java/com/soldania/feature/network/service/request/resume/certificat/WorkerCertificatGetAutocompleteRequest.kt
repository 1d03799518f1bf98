/*
 * Holds optional documentType and filter strings plus an excludeCurrent flag that is false when
 * omitted; Moshi maps all three by name, and Android can parcel the request.
 */
package com.soldania.feature.network.service.request.resume.certificat

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class WorkerCertificatGetAutocompleteRequest(
    @Json(name = "documentType")
    val documentType: String?,
    @Json(name = "excludeCurrent")
    val excludeCurrent: Boolean = false,
    @Json(name = "filter")
    val filter: String?
) : Parcelable;
