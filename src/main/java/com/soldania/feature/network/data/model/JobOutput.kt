/*
 * Describes a job entry for JSON and Parcel transport: a title, a highlighted flag, an optional
 * file and optional pointers to image records for its background and icon. Every property has a
 * default, so absent keys give an empty title, false and nulls.
 */
package com.soldania.feature.network.data.model

import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkFile
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.core.network.model.Pointer
import kotlinx.parcelize.Parcelize

@GenerateAdapterAnnotation(generateAdapter = true)
@Parcelize
data class JobOutput(
    @FieldOverride(name = "title") val title: String = "",
    @FieldOverride(name = "highlighted") val highlighted: Boolean = false,
    @FieldOverride(name = "file") val file: IziCoreNetworkFile? = null,
    @FieldOverride(name = "backgroundAndroid") val backgroundAndroid: Pointer<ImageAndroidOutput>? = null,
    @FieldOverride(name = "icoAndroid") val icoAndroid: Pointer<ImageAndroidOutput>? = null
) : IziCoreNetworkObject(), Parcelable
