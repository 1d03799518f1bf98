/*
 * Parcelable data class carrying one non-null jobOfferId, mapped by Moshi to a JSON object keyed
 * jobOfferId.
 */
package com.soldania.feature.network.service.request.mission.job

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import kotlinx.parcelize.Parcelize

@Parcelize
@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerGetJobOfferDetailRequest(
    @Json(name = "jobOfferId") val jobOfferId: String,
) : Parcelable
