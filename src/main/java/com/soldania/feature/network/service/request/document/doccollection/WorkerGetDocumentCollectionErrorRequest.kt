/*
 * Wraps one non-null documentId string, read from and written to JSON under that key, and
 * Parcelable for Android.
 */
package com.soldania.feature.network.service.request.document.doccollection

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class WorkerGetDocumentCollectionErrorRequest(
    @Json(name = "documentId") val documentId: String,
) : Parcelable
