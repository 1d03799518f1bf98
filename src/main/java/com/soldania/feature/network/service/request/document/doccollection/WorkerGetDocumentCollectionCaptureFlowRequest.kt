/*
 * Holds one required type string, mapped to the JSON key type and writable to an Android Parcel.
 */
package com.soldania.feature.network.service.request.document.doccollection

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class WorkerGetDocumentCollectionCaptureFlowRequest(
    @Json(name = "type") val type: String,
) : Parcelable
