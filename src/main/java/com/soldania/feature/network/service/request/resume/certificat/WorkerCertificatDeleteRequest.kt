/*
 * Carries the list of ids to delete, which Moshi reads and writes as "ids" and which Android can
 * parcel.
 */
package com.soldania.feature.network.service.request.resume.certificat

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class WorkerCertificatDeleteRequest(
    @Json(name = "ids")
    val ids: List<String>
) : Parcelable;
