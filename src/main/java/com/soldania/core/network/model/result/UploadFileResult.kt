/*
 * Holds the url and name of an uploaded file, read from JSON keys of the same names, and passable
 * between Android components as a Parcelable.
 */
package com.soldania.core.network.model.result

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = false)
data class UploadFileResult(
    @Json(name = "url")
    val url: String,

    @Json(name = "name")
    val name: String
) : Parcelable
