/*
 * Request body holding one required integer, treeViewId, sent under the same JSON name; it is
 * parcelable and has no default.
 */
package com.soldania.feature.network.service.request.contract

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import kotlinx.parcelize.Parcelize

@GenerateAdapterAnnotation(generateAdapter = true)
@Parcelize
data class WorkerContractGetTreeListRequest(
    @Json(name = "treeViewId") val treeViewId: Int
) : Parcelable
