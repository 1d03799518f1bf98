/*
 * Holds a single required degreeTypeId string as a Parcelable value converted to and from JSON by
 * a Moshi adapter.
 */
package com.soldania.feature.network.service.request.resume.certificat

import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import kotlinx.parcelize.Parcelize

@GenerateAdapterAnnotation(generateAdapter = true)
@Parcelize data class WorkerCertificateAndDegreeGetAutocompleteRequest(
    @FieldOverride(name = "degreeTypeId") val degreeTypeId: String,
) : Parcelable
