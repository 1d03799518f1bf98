/*
 * Describes a numeric input with a required placeholder and optional rightAccessory, min, max,
 * workerValue and workerUnitValue, all of which default to null. Moshi reads it by the annotated
 * key names, and Android components can pass it as a Parcelable.
 */
package com.soldania.feature.network.data.model.worker.profile

import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class InputFloatOutput(
    @Json(name = "placeholder") val placeholder: String,
    @Json(name = "rightAccessory") val rightAccessory: String? = null,
    @Json(name = "min") val min: Float? = null,
    @Json(name = "max") val max: Float? = null,
    @Json(name = "workerValue") val workerValue: Float? = null,
    @Json(name = "workerUnitValue") val workerUnitValue: String? = null
): IziCoreNetworkObject(), Parcelable
