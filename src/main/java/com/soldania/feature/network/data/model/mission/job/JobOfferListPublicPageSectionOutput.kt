/*
 * Holds one optionally titled section of job offers for a public page; sectionContent is required
 * when parsed, while sectionTitle may be absent or null.
 */
package com.soldania.feature.network.data.model.mission.job

import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(
    generateAdapter = true
)
@Parcelize
data class JobOfferListPublicPageSectionOutput(
    @Json(name = "sectionTitle") val sectionTitle: String? = null,
    @Json(name = "sectionContent") val sectionContent: List<JobOfferOutput>
) : IziCoreNetworkObject(), Parcelable
