/*
 * Holds one required documentId string, mapped to the JSON key documentId and writable to an
 * Android Parcel.
 */
package com.soldania.feature.network.service.request.document

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class WorkerDocumentsGetWithSidesRequest(
    @Json(name = "documentId") val documentId: String,
) : Parcelable
