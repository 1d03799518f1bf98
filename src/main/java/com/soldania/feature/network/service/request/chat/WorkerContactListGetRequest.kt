/*
 * Request body with one string, sent under the JSON name contentPageId and set to CHATBOT when not
 * given; it is also parcelable.
 */
package com.soldania.feature.network.service.request.chat

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import kotlinx.parcelize.Parcelize

@GenerateAdapterAnnotation(generateAdapter = true)
@Parcelize
data class WorkerContactListGetRequest(
    @Json(name = "contentPageId") val contactPageId: String = "CHATBOT",
) : Parcelable
