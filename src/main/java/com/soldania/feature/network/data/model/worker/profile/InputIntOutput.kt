/*
 * Declares a parcelable integer input model whose JSON names match its property names, with a
 * Moshi adapter generated for it.
 */
package com.soldania.feature.network.data.model.worker.profile

import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import kotlinx.parcelize.Parcelize

/**
 * Only placeholder lacks a default, so it is the one argument callers and the adapter must supply.
 */
@GenerateAdapterAnnotation(generateAdapter = true)
@Parcelize
data class InputIntOutput(
  @FieldOverride(name = "placeholder") val placeholder: String,
  @FieldOverride(name = "rightAccessory") val rightAccessory: String? = null,
  @FieldOverride(name = "min") val min: Int? = null,
  @FieldOverride(name = "max") val max: Int? = null,
  @FieldOverride(name = "workerValue") val workerValue: Int? = null,
  @FieldOverride(name = "workerUnitValue") val workerUnitValue: String? = null,
) : IziCoreNetworkObject(), Parcelable
