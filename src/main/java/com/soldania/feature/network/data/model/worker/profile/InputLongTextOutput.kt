package com.soldania.feature.network.data.model.worker.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import kotlinx.parcelize.Parcelize

/**
 * placeholder is required. The inherited fields lie outside the constructor, so equals and
 * parcelling ignore them.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class InputLongTextOutput(
  @Json(name = "placeholder") val placeholder: String,
  @Json(name = "minLength") val minLength: Int? = null,
  @Json(name = "maxLength") val maxLength: Int? = null,
  @Json(name = "workerValue") val workerValue: String? = null
) : IziCoreNetworkObject(), Parcelable
