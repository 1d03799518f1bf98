package com.soldania.feature.network.service.request.auth

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Parcelable, so it can travel in a Bundle; code is required and can never be null.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class WorkerCodeValidationRequest(
    @Json(name = "code") val code: String
) : Parcelable
