/*
 * Describes one AI message with required id, message, type and date strings and an optional
 * sections list, which defaults to null when the JSON omits it.
 */
package com.soldania.core.network.sse.internal

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class AiMessage(
    @Json(name = "id")
    val id: String,

    @Json(name = "message")
    val message: String,

    @Json(name = "type")
    val type: String,

    @Json(name = "date")
    val date: String,

    @Json(name = "sections")
    val sections: List<String>? = null
) : Parcelable
