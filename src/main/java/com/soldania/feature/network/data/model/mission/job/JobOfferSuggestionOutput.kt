/*
 * Holds one job offer suggestion, a title that defaults to "" and a count that defaults to 0, and
 * can be passed in a Parcel.
 */
package com.soldania.feature.network.data.model.mission.job

import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject
import kotlinx.parcelize.Parcelize

@GenerateAdapterAnnotation(generateAdapter = true)
@Parcelize
data class JobOfferSuggestionOutput(
  @FieldOverride(name = "title") val title: String = "",
  @FieldOverride(name = "count") val count: Int = 0,
) : IziCoreNetworkObject(), Parcelable
