package com.soldania.feature.network.service.request.worker

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * maxResults is 5 when a caller omits it. An explicit null is still allowed.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class WorkerLocationAutocompleteRequest(
    @Json(name = "text")
    val text: String,
    @Json(name = "category")
    val category: String,
    @Json(name = "maxResults")
    val maxResults: Int? = 5
    ) : Parcelable
