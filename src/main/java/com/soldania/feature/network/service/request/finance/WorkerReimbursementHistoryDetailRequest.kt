/*
 * Request carrying one required id string, parcelable on Android and serialized by Moshi under the
 * JSON key "id".
 */
package com.soldania.feature.network.service.request.finance

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class WorkerReimbursementHistoryDetailRequest(
    @Json(name = "id") val id: String
): Parcelable {}
