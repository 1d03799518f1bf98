package com.soldania.feature.network.service.request.mission.job

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Request body with one job offer id. It is Parcelable so it can be passed in a Bundle.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class WorkerApplicationRelevancyLocationGetRequest(
    @Json(name = "jobOfferId")
    val jobOfferId: String,
) : Parcelable
