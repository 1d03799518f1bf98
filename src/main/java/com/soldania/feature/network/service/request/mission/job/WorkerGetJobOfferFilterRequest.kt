/*
 * Parcelable value with one defaultValues flag, serialized by Moshi under that key; the Kotlin
 * default of false lets callers construct it without arguments.
 */
package com.soldania.feature.network.service.request.mission.job

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import kotlinx.parcelize.Parcelize

@Parcelize
@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerGetJobOfferFilterRequest(
    @Json(name = "defaultValues") val defaultValues: Boolean = false,
) : Parcelable
