/*
 * Holds one required string id under the JSON key "id", converted by Moshi and passable through an
 * Android Parcel.
 */
package com.soldania.feature.network.service.request.resume.experience

import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import kotlinx.parcelize.Parcelize

@Parcelize
@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerExperienceGetOneJobRequest (
    @FieldOverride(name = "id")
    val id: String
) : Parcelable
