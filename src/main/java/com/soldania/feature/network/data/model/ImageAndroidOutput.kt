package com.soldania.feature.network.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.soldania.core.network.model.IziCoreNetworkFile
import com.soldania.core.network.model.IziCoreNetworkObject
import kotlinx.parcelize.Parcelize

/**
 * Every property has a default, so the adapter can build an instance when any field is missing.
 * Any subset of the six density files may be absent and is left null.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class ImageAndroidOutput(
    @Json(name = "title")
    val title: String = "",
    @Json(name = "type")
    val type: String = "",
    @Json(name = "svg")
    val svg: IziCoreNetworkFile? = null,
    @Json(name = "mdpi")
    val mdpi: IziCoreNetworkFile? = null,
    @Json(name = "hdpi")
    val hdpi: IziCoreNetworkFile? = null,
    @Json(name = "xhdpi")
    val xhdpi: IziCoreNetworkFile? = null,
    @Json(name = "xxhdpi")
    val xxhdpi: IziCoreNetworkFile? = null,
    @Json(name = "xxxhdpi")
    val xxxhdpi: IziCoreNetworkFile? = null
) : IziCoreNetworkObject(), Parcelable
