/*
 * Parcelable event model with a required eventName and properties that default to an empty map
 * when not supplied.
 */
package com.soldania.core.data.model.tech

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@JsonClass(generateAdapter = true)
@Parcelize
data class Tracker(
    @Json(name = "eventName") val eventName: String,
    @Json(name = "properties") val properties: Map<String, @RawValue Any> = emptyMap()
) : Parcelable
