/*
 * Holds one required contentPageId string, mapped to that JSON key and passable as a Parcelable.
 */
package com.soldania.feature.network.service.request.helpcenter.call

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class WorkerHelpCenterCallRequestSlotGetRequest(
        @Json(name = "contentPageId") val contentPageId: String
) : Parcelable
