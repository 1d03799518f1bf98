/*
 * Describes an image record for JSON and Parcel transport: a title, a type string and optional
 * file references for an SVG and five Android density buckets, mdpi through xxxhdpi. Missing
 * strings default to empty and missing files to null.
 */
package com.soldania.feature.network.data.model

import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkFile
import com.soldania.core.network.model.IziCoreNetworkObject
import kotlinx.parcelize.Parcelize

/**
 * Moshi resolves this class's adapter as the ImageAndroidOutputJsonAdapter class in this package.
 */
@GenerateAdapterAnnotation(generateAdapter = true)
@Parcelize
data class ImageAndroidOutput(
    @FieldOverride(name = "title")
    val title: String = "",
    @FieldOverride(name = "type")
    val type: String = "",
    @FieldOverride(name = "svg")
    val svg: IziCoreNetworkFile? = null,
    @FieldOverride(name = "mdpi")
    val mdpi: IziCoreNetworkFile? = null,
    @FieldOverride(name = "hdpi")
    val hdpi: IziCoreNetworkFile? = null,
    @FieldOverride(name = "xhdpi")
    val xhdpi: IziCoreNetworkFile? = null,
    @FieldOverride(name = "xxhdpi")
    val xxhdpi: IziCoreNetworkFile? = null,
    @FieldOverride(name = "xxxhdpi")
    val xxxhdpi: IziCoreNetworkFile? = null
) : IziCoreNetworkObject(), Parcelable
