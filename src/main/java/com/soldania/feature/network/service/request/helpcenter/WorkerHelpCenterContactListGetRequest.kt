package com.soldania.feature.network.service.request.helpcenter

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * The JSON key is "contentPageId" even though the property is contactPageId.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class WorkerHelpCenterContactListGetRequest(
    @Json(name = "contentPageId") val contactPageId: String
): Parcelable {
}
