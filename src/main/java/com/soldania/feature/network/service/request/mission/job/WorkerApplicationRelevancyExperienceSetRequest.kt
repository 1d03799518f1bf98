package com.soldania.feature.network.service.request.mission.job

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Request body with a job offer id and an order string. It is Parcelable so it can be passed in a
 * Bundle.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class WorkerApplicationRelevancyExperienceSetRequest(
    @Json(name = "jobOfferId")
    val jobOfferId: String,
    @Json(name = "order")
    val order: String,
) : Parcelable
