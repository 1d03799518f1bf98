/*
 * Parcelable model wrapping a map of arbitrary property values under the JSON key properties,
 * parcelled as raw values.
 */
package com.soldania.core.data.model.tech

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@JsonClass(generateAdapter = true)
@Parcelize
data class ContextTracker(
    @Json(name = "properties") val properties: Map<String, @RawValue Any?>,
) : Parcelable
