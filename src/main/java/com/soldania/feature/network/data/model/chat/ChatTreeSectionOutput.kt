/*
 * Holds one chat tree category: a required id and title, plus a nullable list of items that
 * defaults to empty when omitted.
 */
package com.soldania.feature.network.data.model.chat

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
public data class ChatTreeSectionOutput(
    @Json(name = "id")
    val id: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "sections")
    val sections: List<ChatTreeItemOutput>? = emptyList()
) : Parcelable
