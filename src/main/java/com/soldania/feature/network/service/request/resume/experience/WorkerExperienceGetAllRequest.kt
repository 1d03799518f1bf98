/*
 * Holds an optional consent flag that defaults to null, converted by Moshi under the JSON key
 * "consent" and passable through an Android Parcel.
 */
package com.soldania.feature.network.service.request.resume.experience

import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import kotlinx.parcelize.Parcelize

@Parcelize
@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerExperienceGetAllRequest(
    @FieldOverride(name = "consent")
    val consent: Boolean? = null
) : Parcelable
