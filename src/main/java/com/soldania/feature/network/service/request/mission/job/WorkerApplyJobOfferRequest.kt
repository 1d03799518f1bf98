package com.soldania.feature.network.service.request.mission.job

import android.os.Parcelable
import app.annotations.FieldOverride
import app.annotations.GenerateAdapterAnnotation
import kotlinx.parcelize.Parcelize

@Parcelize
@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerApplyJobOfferRequest(
    @FieldOverride("jobOfferId") val jobOfferId: String,
    @FieldOverride("jobReferenceConsent") val jobReferenceConsent: Boolean? = null,
) : Parcelable
