package com.soldania.feature.network.data.model.mission.job

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.soldania.core.network.model.IziCoreNetworkObject
import kotlinx.parcelize.Parcelize

/**
 * A missing "suggestions" key gives an empty list, but the adapter rejects an explicit JSON null.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class JobOfferSuggestionPageOutput(
  @Json(name = "suggestions") val suggestions: List<JobOfferSuggestionOutput> = emptyList(),
) : IziCoreNetworkObject(), Parcelable
