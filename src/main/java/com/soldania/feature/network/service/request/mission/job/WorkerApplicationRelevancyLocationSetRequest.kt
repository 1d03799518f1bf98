/*
 * Wraps one required jobOfferId string for Moshi, which maps it to the JSON key jobOfferId, and
 * for Parcelize, which makes the object an Android Parcelable.
 */
package com.soldania.feature.network.service.request.mission.job

import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import kotlinx.parcelize.Parcelize

@GenerateAdapterAnnotation(generateAdapter = true)
@Parcelize
data class WorkerApplicationRelevancyLocationSetRequest(
    @FieldOverride(name = "jobOfferId")
    val jobOfferId: String,
) : Parcelable
