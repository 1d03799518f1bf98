package com.soldania.feature.network.service.request.mission.job

import android.os.Parcelable
import app.annotations.FieldOverride
import app.annotations.GenerateAdapterAnnotation
import kotlinx.parcelize.Parcelize

/**
 * jobOfferId is required, and its adapter throws when it is null or missing.
 */
@Parcelize
@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerGetJobOfferDetailRequest(
    @FieldOverride(name = "jobOfferId") val jobOfferId: String,
) : Parcelable
