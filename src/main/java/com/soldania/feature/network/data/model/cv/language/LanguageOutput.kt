package com.soldania.feature.network.data.model.cv.language

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.soldania.core.network.model.IziCoreNetworkFile
import com.soldania.core.network.model.IziCoreNetworkObject
import kotlinx.parcelize.Parcelize

/**
 * The adapter repeats these defaults: a missing title becomes "" and a missing flag becomes null.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class LanguageOutput(
    @Json(name = "title") val title: String = "",
    @Json(name = "flag") val flag: IziCoreNetworkFile? = null,
) : IziCoreNetworkObject(), Parcelable
