package com.soldania.feature.network.service.request.mission.job

import android.os.Parcelable
import app.annotations.FieldOverride
import app.annotations.GenerateAdapterAnnotation
import kotlinx.parcelize.Parcelize

/**
 * jobOfferId is required, and the adapter rejects JSON where it is null or absent.
 */
@Parcelize
@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerCancelJobOfferRequest(
    @FieldOverride(name = "jobOfferId") val jobOfferId: String,
) : Parcelable
