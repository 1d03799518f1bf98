package com.soldania.feature.network.service.request.resume.certificat

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * The Kotlin property is id, but it is read and written under the JSON key workerDegreeId.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class WorkerCertificateGetOneRequest(

    @Json(name = "workerDegreeId")
    val id: String

) : Parcelable
