/*
 * Carries an alert id, which may be null, and a required enable flag under the JSON keys "id" and
 * "enable", and can be parcelled between Android components.
 */
package com.soldania.feature.network.service.request.worker

import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@GenerateAdapterAnnotation(generateAdapter = true)
@Parcelize
data class WorkerJobAlertUpdateStatusRequest(
    @FieldOverride(name = "id")
    val id: String? = null,

    @FieldOverride(name = "enable")
    val enable: Boolean,

    ) : Parcelable
