package com.soldania.feature.network.data.model.worker.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import kotlinx.parcelize.Parcelize

/**
 * Only placeholder is required. The inherited type, objectId and className are outside the
 * constructor, so equals and parcelling ignore them.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class InputIntOutput(
  @Json(name = "placeholder") val placeholder: String,
  @Json(name = "rightAccessory") val rightAccessory: String? = null,
  @Json(name = "min") val min: Int? = null,
  @Json(name = "max") val max: Int? = null,
  @Json(name = "workerValue") val workerValue: Int? = null,
  @Json(name = "workerUnitValue") val workerUnitValue: String? = null,
) : IziCoreNetworkObject(), Parcelable
