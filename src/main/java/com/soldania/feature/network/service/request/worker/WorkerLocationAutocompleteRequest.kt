/*
 * Holds search text, a category and an optional result cap, which is 5 unless given, under the
 * JSON keys "text", "category" and "maxResults", and is parcelable between Android components.
 */
package com.soldania.feature.network.service.request.worker

import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@GenerateAdapterAnnotation(generateAdapter = true)
@Parcelize
data class WorkerLocationAutocompleteRequest(
    @FieldOverride(name = "text")
    val text: String,
    @FieldOverride(name = "category")
    val category: String,
    @FieldOverride(name = "maxResults")
    val maxResults: Int? = 5
    ) : Parcelable
