package com.soldania.feature.network.data.model.cv.language

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.core.network.model.Pointer
import kotlinx.parcelize.Parcelize

/**
 * Language has no default, so it is required. Level has no default but accepts null. Status
 * defaults to "NONE".
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class WorkerLanguageOutput(
    @Json(name = "language") val language: Pointer<LanguageOutput>,
    @Json(name = "level") val level: LanguageLevelOutput?,
    @Json(name = "status") val status: String = "NONE",
) : IziCoreNetworkObject(), Parcelable
