package com.soldania.feature.network.service.request.resume.experience

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * consent is optional. An absent or null value decodes to null.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class WorkerExperienceGetAllRequest(
    @Json(name = "consent")
    val consent: Boolean? = null
) : Parcelable
