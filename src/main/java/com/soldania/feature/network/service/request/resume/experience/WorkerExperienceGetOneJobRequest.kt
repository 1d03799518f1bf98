package com.soldania.feature.network.service.request.resume.experience

import android.os.Parcelable
import app.annotations.FieldOverride
import app.annotations.GenerateAdapterAnnotation
import kotlinx.parcelize.Parcelize

/**
 * Holds a single id. Decoding fails if "id" is absent or null.
 */
@Parcelize
@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerExperienceGetOneJobRequest (
    @FieldOverride(name = "id")
    val id: String
) : Parcelable
