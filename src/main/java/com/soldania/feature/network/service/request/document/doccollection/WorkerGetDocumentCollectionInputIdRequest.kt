/*
 * Carries one required documentId string, bound to the JSON key documentId and storable in an
 * Android Parcel.
 */
package com.soldania.feature.network.service.request.document.doccollection

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class WorkerGetDocumentCollectionInputIdRequest(
    @Json(name = "documentId") val documentId: String,
) : Parcelable
