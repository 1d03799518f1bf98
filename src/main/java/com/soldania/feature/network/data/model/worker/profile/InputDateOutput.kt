/*
 * Describes a date input with a required placeholder and optional minValue, maxValue and
 * workerValue dates that default to null. Moshi maps it by the annotated keys, and it can be
 * passed as a Parcelable.
 */
package com.soldania.feature.network.data.model.worker.profile

import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class InputDateOutput(
    @Json(name = "placeholder") val placeholder: String,
    @Json(name = "minValue") val minValue: Date? = null,
    @Json(name = "maxValue") val maxValue: Date? = null,
    @Json(name = "workerValue") val workerValue: Date? = null
): IziCoreNetworkObject(), Parcelable
