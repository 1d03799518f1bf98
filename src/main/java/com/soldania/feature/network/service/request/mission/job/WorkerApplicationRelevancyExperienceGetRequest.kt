/*
 * Carries one required string, jobOfferId, as a request body that Moshi reads and writes under
 * that key and that Android can pass around as a Parcelable.
 */
package com.soldania.feature.network.service.request.mission.job

import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import kotlinx.parcelize.Parcelize

@GenerateAdapterAnnotation(generateAdapter = true)
@Parcelize
data class WorkerApplicationRelevancyExperienceGetRequest(
    @FieldOverride(name = "jobOfferId")
    val jobOfferId: String,
) : Parcelable
