package com.soldania.core.network.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * No parameter has a default, so every dimension and density value must be supplied when
 * constructing.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class ScreenInfo(
    @Json(name = "width")
    val width: Int,
    @Json(name = "height")
    val height: Int,
    @Json(name = "densityDpi")
    val densityDpi: Int,
    @Json(name = "density")
    val density: Float,
    @Json(name = "xdpi")
    val xdpi: Float,
    @Json(name = "ydpi")
    val ydpi: Float
) : Parcelable
