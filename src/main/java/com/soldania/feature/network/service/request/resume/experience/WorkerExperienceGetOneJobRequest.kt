package com.soldania.feature.network.service.request.resume.experience

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Holds a single id. Decoding fails if "id" is absent or null.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class WorkerExperienceGetOneJobRequest (
    @Json(name = "id")
    val id: String
) : Parcelable
