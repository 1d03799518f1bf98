package com.soldania.feature.network.service.request.mission.job

import android.os.Parcelable
import app.annotations.FieldOverride
import app.annotations.GenerateAdapterAnnotation
import kotlinx.parcelize.Parcelize

/**
 * jobOfferId is required, and a null or absent value fails JSON parsing.
 */
@Parcelize
@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerGetEvsaViaDetailRequest(
    @FieldOverride(name = "jobOfferId") val jobOfferId: String,
) : Parcelable
