/*
 * Parcelable, Moshi-mapped value holding a single required jobOfferId string, which is written to
 * and read from JSON under that same key.
 */
package com.soldania.feature.network.service.request.mission.job

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import kotlinx.parcelize.Parcelize

@Parcelize
@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerCancelJobOfferRequest(
    @Json(name = "jobOfferId") val jobOfferId: String,
) : Parcelable
