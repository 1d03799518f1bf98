package com.soldania.feature.network.service.request.mission.job

import android.os.Parcelable
import app.annotations.FieldOverride
import app.annotations.GenerateAdapterAnnotation
import kotlinx.parcelize.Parcelize

@Parcelize
@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerApplyJobOfferRequest(
    @FieldOverride(name = "jobOfferId") val jobOfferId: String,
    @FieldOverride(name = "jobReferenceConsent") val jobReferenceConsent: Boolean? = null,
) : Parcelable
