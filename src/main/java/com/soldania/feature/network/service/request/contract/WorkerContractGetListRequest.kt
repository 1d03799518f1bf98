/*
 * Request body with two required strings, type and query, each under the same JSON name; it is
 * parcelable and has no defaults.
 */
package com.soldania.feature.network.service.request.contract

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import kotlinx.parcelize.Parcelize

@GenerateAdapterAnnotation(generateAdapter = true)
@Parcelize
data class WorkerContractGetListRequest(
    @Json(name = "type") val type: String,
    @Json(name = "query") val query: String
) : Parcelable
