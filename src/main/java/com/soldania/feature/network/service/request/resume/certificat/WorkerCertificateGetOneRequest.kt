/*
 * Declares the request body with one string id, serialized under the key workerDegreeId and
 * passable between Android components as a Parcelable.
 */
package com.soldania.feature.network.service.request.resume.certificat

import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import kotlinx.parcelize.Parcelize

@GenerateAdapterAnnotation(generateAdapter = true)
@Parcelize
data class WorkerCertificateGetOneRequest(

    @FieldOverride(name = "workerDegreeId")
    val id: String

) : Parcelable
