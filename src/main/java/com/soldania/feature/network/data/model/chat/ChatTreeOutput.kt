/*
 * A Moshi and Parcelable data class wrapping the top-level list of chat tree categories, which is
 * empty by default.
 */
package com.soldania.feature.network.data.model.chat

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
public data class ChatTreeOutput(
    @Json(name = "categories")
    val categories: List<ChatTreeSectionOutput> = emptyList()
) : Parcelable
