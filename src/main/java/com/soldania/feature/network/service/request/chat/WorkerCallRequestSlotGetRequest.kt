package com.soldania.feature.network.service.request.chat

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * The "CHATBOT" default applies both in Kotlin and when the JSON has no contentPageId.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class WorkerCallRequestSlotGetRequest(
    @Json(name = "contentPageId") val contentPageId: String = "CHATBOT",
    ): Parcelable
