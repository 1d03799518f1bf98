package com.soldania.feature.network.data.model.mission.job

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.soldania.core.network.model.IziCoreNetworkObject
import kotlinx.parcelize.Parcelize

/**
 * Missing "title" or "count" keys give "" and 0, but a JSON null for either is rejected by the
 * adapter.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class JobOfferSuggestionOutput(
  @Json(name = "title") val title: String = "",
  @Json(name = "count") val count: Int = 0,
) : IziCoreNetworkObject(), Parcelable
