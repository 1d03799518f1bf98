/*
 * Holds the one required code string sent as a request body, readable and writable as JSON and
 * passable as a Parcelable.
 */
package com.soldania.feature.network.service.request.auth

import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import kotlinx.parcelize.Parcelize

@Parcelize
@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerCodeValidationRequest(
    @FieldOverride(name = "code") val code: String
) : Parcelable
