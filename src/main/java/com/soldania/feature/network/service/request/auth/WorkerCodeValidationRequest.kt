package com.soldania.feature.network.service.request.auth

import android.os.Parcelable
import app.annotations.FieldOverride
import app.annotations.GenerateAdapterAnnotation
import kotlinx.parcelize.Parcelize

/**
 * Parcelable, so it can travel in a Bundle; code is required and can never be null.
 */
@Parcelize
@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerCodeValidationRequest(
    @FieldOverride(name = "code") val code: String
) : Parcelable
