package com.soldania.feature.network.service.request.mission.job

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Same shape as the Get request: it carries only jobOfferId and has no order field.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class WorkerApplicationRelevancyLocationSetRequest(
    @Json(name = "jobOfferId")
    val jobOfferId: String,
) : Parcelable
