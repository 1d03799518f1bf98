/*
 * Holds the one required language string, mapped to the JSON key "language" and parcelable for
 * passing between Android components.
 */
package com.soldania.feature.network.service.request.worker

import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@GenerateAdapterAnnotation(generateAdapter = true)
@Parcelize
data class WorkerLocaleSetRequest(
    @FieldOverride(name = "language")
    val language: String
    ) : Parcelable
