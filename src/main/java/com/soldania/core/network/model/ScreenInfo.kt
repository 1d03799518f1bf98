/*
 * Bundles six screen measurements, three Ints and three Floats, for Moshi serialization and Parcel
 * transport.
 */
package com.soldania.core.network.model

import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import kotlinx.parcelize.Parcelize

/**
 * No parameter has a default, so JSON lacking any one of these keys cannot become a ScreenInfo.
 */
@GenerateAdapterAnnotation(generateAdapter = true)
@Parcelize
data class ScreenInfo(
    @FieldOverride(name = "width")
    val width: Int,
    @FieldOverride(name = "height")
    val height: Int,
    @FieldOverride(name = "densityDpi")
    val densityDpi: Int,
    @FieldOverride(name = "density")
    val density: Float,
    @FieldOverride(name = "xdpi")
    val xdpi: Float,
    @FieldOverride(name = "ydpi")
    val ydpi: Float
) : Parcelable
