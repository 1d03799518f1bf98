package com.soldania.feature.network.service.request.worker

import app.annotations.FieldOverride
import app.annotations.GenerateAdapterAnnotation
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * language is required. The adapter rejects a missing or null value.
 */
@GenerateAdapterAnnotation(generateAdapter = true)
@Parcelize
data class WorkerLocaleSetRequest(
    @FieldOverride(name = "language")
    val language: String
    ) : Parcelable
