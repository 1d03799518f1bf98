/*
 * Carries two required strings, jobOfferId and order, as a request body that Moshi maps to those
 * same JSON keys; Parcelize lets it travel as an Android Parcelable.
 */
package com.soldania.feature.network.service.request.mission.job

import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import kotlinx.parcelize.Parcelize

@GenerateAdapterAnnotation(generateAdapter = true)
@Parcelize
data class WorkerApplicationRelevancyExperienceSetRequest(
    @FieldOverride(name = "jobOfferId")
    val jobOfferId: String,
    @FieldOverride(name = "order")
    val order: String,
) : Parcelable
