package com.soldania.feature.network.service.request.resume.experience

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Holds the autocomplete term. Decoding requires "term" to be present and non-null.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class WorkerExperienceGetAutocompleteRequest (
    @Json(name = "term")
    val term: String
) : Parcelable
