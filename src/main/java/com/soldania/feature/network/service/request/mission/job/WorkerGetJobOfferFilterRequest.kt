package com.soldania.feature.network.service.request.mission.job

import android.os.Parcelable
import app.annotations.FieldOverride
import app.annotations.GenerateAdapterAnnotation
import kotlinx.parcelize.Parcelize

/**
 * defaultValues stays false unless the caller sets it explicitly.
 */
@Parcelize
@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerGetJobOfferFilterRequest(
    @FieldOverride(name = "defaultValues") val defaultValues: Boolean = false,
) : Parcelable
