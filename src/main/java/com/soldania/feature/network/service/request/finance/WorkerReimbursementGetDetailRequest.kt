package com.soldania.feature.network.service.request.finance

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Always written as {"id": "..."}; reading rejects a missing or null id.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class WorkerReimbursementGetDetailRequest(
    @Json(name = "id") val id: String
) : Parcelable
