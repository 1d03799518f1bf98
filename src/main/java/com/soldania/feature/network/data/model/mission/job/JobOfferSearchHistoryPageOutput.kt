/*
 * Holds one page of job offer search history as a list under the "history" key, empty when that
 * key is absent, and can be passed in a Parcel.
 */
package com.soldania.feature.network.data.model.mission.job

import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject
import kotlinx.parcelize.Parcelize

@GenerateAdapterAnnotation(generateAdapter = true)
@Parcelize
data class JobOfferSearchHistoryPageOutput(
    @FieldOverride(name = "history") val history: List<JobOfferSearchHistoryOutput> = emptyList()
) : IziCoreNetworkObject(), Parcelable
