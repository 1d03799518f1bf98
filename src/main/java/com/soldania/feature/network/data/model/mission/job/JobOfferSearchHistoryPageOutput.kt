package com.soldania.feature.network.data.model.mission.job

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.soldania.core.network.model.IziCoreNetworkObject
import kotlinx.parcelize.Parcelize

/**
 * A missing "history" key gives an empty list, but the adapter rejects an explicit JSON null.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class JobOfferSearchHistoryPageOutput(
    @Json(name = "history") val history: List<JobOfferSearchHistoryOutput> = emptyList()
) : IziCoreNetworkObject(), Parcelable
