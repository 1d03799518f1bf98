/*
 * Request holding two optional strings, id and tag, either of which may be null; parcelable and
 * serialized by Moshi.
 */
package com.soldania.feature.network.service.request.helpcenter

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class WorkerHelpCenterContentPageGetRequest(
    @Json(name = "id") val id: String?,
    @Json(name = "tag") val tag: String?
): Parcelable{}
