package com.soldania.feature.network.data.model.system

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.soldania.core.network.model.IziCoreNetworkObject
import kotlinx.parcelize.Parcelize

/**
 * None of the three fields has a default, so every section must supply a title, its list of
 * entries and its credentials.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class ReviewAppSectionOutput(
    @Json(name = "sectionTitle") val sectionTitle: String,
    @Json(name = "sectionContent") val sectionContent: List<ReviewAppOutput>,
    @Json(name = "credentials") val credentials: ReviewAppCredentialOutput
) : IziCoreNetworkObject(), Parcelable
