/*
 * Request carrying a content page id, a message and a list of IziCoreNetworkFile values, all
 * non-null; parcelable and mapped by Moshi to JSON keys of the same names.
 */
package com.soldania.feature.network.service.request.helpcenter

import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkFile
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class WorkerHelpCenterEmailSendRequest(
    @Json(name = "contentPageId") val contentPageId: String,
    @Json(name = "message") val message: String,
    @Json(name = "files") val files: List<IziCoreNetworkFile>
) : Parcelable {
}
