/*
 * Wraps one required jobOfferId string as a Parcelable value whose JSON form, via Moshi, is an
 * object with that single key.
 */
package com.soldania.feature.network.service.request.mission.job

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import kotlinx.parcelize.Parcelize

@Parcelize
@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerGetJobApplicationDetailRequest(
    @Json(name = "jobOfferId") val jobOfferId: String,
) : Parcelable
