/*
 * Holds a language's title and optional flag file as a parcelable network object with a generated
 * Moshi adapter; a missing title becomes the empty string and a missing flag becomes null.
 */
package com.soldania.feature.network.data.model.cv.language

import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkFile
import com.soldania.core.network.model.IziCoreNetworkObject
import kotlinx.parcelize.Parcelize

@Parcelize
@GenerateAdapterAnnotation(generateAdapter = true)
data class LanguageOutput(
    @FieldOverride(name = "title") val title: String = "",
    @FieldOverride(name = "flag") val flag: IziCoreNetworkFile? = null,
) : IziCoreNetworkObject(), Parcelable
