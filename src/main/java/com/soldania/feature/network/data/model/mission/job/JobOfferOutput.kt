/*
 * Describes one job offer, the element type of a section's sectionContent list. Moshi's generated
 * adapter requires title, location, missionType, salary and salaryUnit; every other key may be
 * absent and then falls back to null.
 */
package com.soldania.feature.network.data.model.mission.job

import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.ds.DSTagOutput
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(
    generateAdapter = true
)
/**
 * Parcelize generates the Parcelable code, which lets the offer be passed inside Android Bundles
 * and Intents.
 */
@Parcelize
data class JobOfferOutput(
    @Json(name = "parentMissionId") val parentMissionId: String? = null,
    @Json(name = "title") val title: String,
    @Json(name = "location") val location: String,
    @Json(name = "distance") val distance: String? = null,
    @Json(name = "missionType") val missionType: String,
    @Json(name = "requiredExperience") val requiredExperience: String? = null,
    @Json(name = "salary") val salary: String,
    @Json(name = "salaryUnit") val salaryUnit: String,
    @Json(name = "status") val status: String? = null,
    @Json(name = "relevancy") val relevancy: JobOfferRelevancyOutput? = null,
    @Json(name = "tags") val tags: List<DSTagOutput>? = null
) : IziCoreNetworkObject(), Parcelable
