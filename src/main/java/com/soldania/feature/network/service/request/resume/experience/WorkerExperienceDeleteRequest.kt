package com.soldania.feature.network.service.request.resume.experience

import android.os.Parcelable
import app.annotations.FieldOverride
import app.annotations.GenerateAdapterAnnotation
import kotlinx.parcelize.Parcelize

/**
 * Holds the ids to delete. The adapter rejects JSON where "ids" is absent or null.
 */
@Parcelize
@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerExperienceDeleteRequest(
    @FieldOverride(name = "ids")
    val ids: List<String>
) : Parcelable
