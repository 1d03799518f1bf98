/*
 * Holds a single job suggestion title with no default, so every construction must pass it, and can
 * be passed in a Parcel.
 */
package com.soldania.feature.network.data.model.mission.job

import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject
import kotlinx.parcelize.Parcelize

@GenerateAdapterAnnotation(generateAdapter = true)
@Parcelize
data class JobSuggestionOutput(
    @FieldOverride(name = "title") val title: String
) : IziCoreNetworkObject(), Parcelable
