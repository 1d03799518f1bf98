/*
 * A numeric code and error text read from the JSON keys code and error, and Parcelable for passing
 * between Android components.
 */
package com.soldania.core.network.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class ServerError(
    @Json(name = "code") val code: Int,
    @Json(name = "error") val error: String,
) : Parcelable
