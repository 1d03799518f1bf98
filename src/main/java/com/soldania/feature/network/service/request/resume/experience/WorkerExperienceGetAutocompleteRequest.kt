package com.soldania.feature.network.service.request.resume.experience

import android.os.Parcelable
import app.annotations.FieldOverride
import app.annotations.GenerateAdapterAnnotation
import kotlinx.parcelize.Parcelize

/**
 * Holds the autocomplete term. Decoding requires "term" to be present and non-null.
 */
@Parcelize
@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerExperienceGetAutocompleteRequest (
    @FieldOverride(name = "term")
    val term: String
) : Parcelable
