package com.soldania.feature.network.service.request.mission.job

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Request body carrying a single job offer id. It is Parcelable so it can be placed in a Bundle.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class WorkerApplicationRelevancyExperienceGetRequest(
    @Json(name = "jobOfferId")
    val jobOfferId: String,
) : Parcelable
