/*
 * Holds one consent identifier; a Moshi-generated adapter writes it as a JSON object with a single
 * "consent" string, and Parcelize lets it travel in Android bundles.
 */
package com.soldania.feature.network.service.request.worker

import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import kotlinx.parcelize.Parcelize

@GenerateAdapterAnnotation(generateAdapter = true)
@Parcelize
data class WorkerConsentGetRequest(
    @FieldOverride(name = "consent") val consent: String,
) : Parcelable
