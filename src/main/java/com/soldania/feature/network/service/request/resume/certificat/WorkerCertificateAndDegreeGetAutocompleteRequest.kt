package com.soldania.feature.network.service.request.resume.certificat

import android.os.Parcelable
import app.annotations.FieldOverride
import app.annotations.GenerateAdapterAnnotation
import kotlinx.parcelize.Parcelize

/**
 * degreeTypeId is required and non-null. Its adapter rejects JSON that omits it or sets it to
 * null.
 */
@GenerateAdapterAnnotation(generateAdapter = true)
@Parcelize data class WorkerCertificateAndDegreeGetAutocompleteRequest(
    @FieldOverride(name = "degreeTypeId") val degreeTypeId: String,
) : Parcelable
