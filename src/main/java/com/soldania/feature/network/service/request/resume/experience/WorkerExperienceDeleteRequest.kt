package com.soldania.feature.network.service.request.resume.experience

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Holds the ids to delete. The adapter rejects JSON where "ids" is absent or null.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class WorkerExperienceDeleteRequest(
    @Json(name = "ids")
    val ids: List<String>
) : Parcelable
