/*
 * Wraps exactly one AiMessage under the JSON key "aIMessage" and is Parcelable, so it can be
 * passed between Android components.
 */
package com.soldania.core.network.sse.internal

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class AiDataMessage(
    @Json(name = "aIMessage")
    val aIMessage: AiMessage
) : Parcelable
