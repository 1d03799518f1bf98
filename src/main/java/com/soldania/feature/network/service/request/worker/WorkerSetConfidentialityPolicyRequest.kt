package com.soldania.feature.network.service.request.worker

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Request object for setting worker's confidentiality policy
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class WorkerSetConfidentialityPolicyRequest(
    @Json(name = "confidentialityPolicy")
    val confidentialityPolicy: Boolean,
) : Parcelable
