package com.soldania.core.data.model.tech

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * userId may be null or absent. properties and isSensitive must be present and non-null.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class IdentifyTracker(
    @Json(name = "userId") val userId: String?,
    @Json(name = "properties") val properties: Map<String, *>,
    @Json(name = "isSensitive") val isSensitive: Boolean
) : Parcelable
