/*
 * Declares a parcelable long-text input model with an optional length range and value, for which
 * Moshi generates an adapter.
 */
package com.soldania.feature.network.data.model.worker.profile

import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import kotlinx.parcelize.Parcelize

/**
 * Only placeholder must be given; the length bounds and value default to null when absent.
 */
@GenerateAdapterAnnotation(generateAdapter = true)
@Parcelize
data class InputLongTextOutput(
  @FieldOverride(name = "placeholder") val placeholder: String,
  @FieldOverride(name = "minLength") val minLength: Int? = null,
  @FieldOverride(name = "maxLength") val maxLength: Int? = null,
  @FieldOverride(name = "workerValue") val workerValue: String? = null
) : IziCoreNetworkObject(), Parcelable
