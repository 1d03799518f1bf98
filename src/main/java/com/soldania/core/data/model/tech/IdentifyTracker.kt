/*
 * Parcelable identify payload: a nullable userId, a map of raw property values that Parcel must be
 * able to write at runtime, and a required isSensitive flag.
 */
package com.soldania.core.data.model.tech

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@JsonClass(generateAdapter = true)
@Parcelize
data class IdentifyTracker(
    @Json(name = "userId") val userId: String?,
    @Json(name = "properties") val properties: Map<String, @RawValue Any?>,
    @Json(name = "isSensitive") val isSensitive: Boolean
) : Parcelable
