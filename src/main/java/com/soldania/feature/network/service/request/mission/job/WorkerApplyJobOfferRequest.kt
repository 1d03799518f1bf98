/*
 * Holds a job offer id and an optional jobReferenceConsent flag that defaults to null, as a
 * Parcelable value that Moshi maps to JSON under the same key names.
 */
package com.soldania.feature.network.service.request.mission.job

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import kotlinx.parcelize.Parcelize

@Parcelize
@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerApplyJobOfferRequest(
    @Json(name = "jobOfferId") val jobOfferId: String,
    @Json(name = "jobReferenceConsent") val jobReferenceConsent: Boolean? = null,
) : Parcelable
