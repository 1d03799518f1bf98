package com.soldania.feature.network.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.soldania.core.network.model.IziCoreNetworkFile
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.core.network.model.Pointer
import kotlinx.parcelize.Parcelize

/**
 * All fields have defaults. The two Android images are held as Pointer references to
 * ImageAndroidOutput, while file is held directly as an IziCoreNetworkFile.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class JobOutput(
    @Json(name = "title") val title: String = "",
    @Json(name = "highlighted") val highlighted: Boolean = false,
    @Json(name = "file") val file: IziCoreNetworkFile? = null,
    @Json(name = "backgroundAndroid") val backgroundAndroid: Pointer<ImageAndroidOutput>? = null,
    @Json(name = "icoAndroid") val icoAndroid: Pointer<ImageAndroidOutput>? = null
) : IziCoreNetworkObject(), Parcelable
