/*
 * Pairs a consent identifier with a boolean setting. Moshi writes them as "consent" and "value",
 * and both are non-null, so decoding fails if either key is missing.
 */
package com.soldania.feature.network.service.request.worker

import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import kotlinx.parcelize.Parcelize

@GenerateAdapterAnnotation(generateAdapter = true)
@Parcelize
data class WorkerConsentSetRequest(
    @FieldOverride(name = "consent") val consent: String,
    @FieldOverride(name = "value") val value: Boolean,
) : Parcelable
