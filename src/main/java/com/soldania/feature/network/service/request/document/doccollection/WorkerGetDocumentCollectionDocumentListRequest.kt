/*
 * Holds one required documentCollectionCategory string, mapped to the JSON key of the same name
 * and writable to an Android Parcel.
 */
package com.soldania.feature.network.service.request.document.doccollection

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class WorkerGetDocumentCollectionDocumentListRequest(
    @Json(name = "documentCollectionCategory") val documentCollectionCategory: String,
) : Parcelable
