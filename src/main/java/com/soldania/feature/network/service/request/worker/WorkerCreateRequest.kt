/*
 * Describes a new worker for JSON through a Moshi-generated adapter and for Android parcels, with
 * each property mapped to the JSON key of the same name.
 */
package com.soldania.feature.network.service.request.worker

import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import kotlinx.parcelize.Parcelize

/**
 * Email and password are nullable, so a caller may pass null for them. Legal defaults to true and
 * source defaults to null, and Moshi also uses those defaults when decoding JSON that lacks these
 * keys.
 */
@GenerateAdapterAnnotation(generateAdapter = true)
@Parcelize
data class WorkerCreateRequest(
    @FieldOverride(name = "firstname") val firstname: String,
    @FieldOverride(name = "lastname") val lastname: String,
    @FieldOverride(name = "email") val email: String?,
    @FieldOverride(name = "phone") val phone: String,
    @FieldOverride(name = "password") val password: String?,
    @FieldOverride(name = "cet") val cet: Boolean,
    @FieldOverride(name = "jobReferenceConsent") val jobReferenceConsent: Boolean,
    @FieldOverride(name = "legal") val legal: Boolean = true,
    @FieldOverride(name = "source") val source: String? = null,
) : Parcelable
