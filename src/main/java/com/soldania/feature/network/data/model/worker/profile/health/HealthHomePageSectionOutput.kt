/*
 * One page section holding its HealthHomeOutput entries, empty when "sectionContent" is absent; it
 * extends the shared network object and is Parcelable.
 */
package com.soldania.feature.network.data.model.worker.profile.health

import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class HealthHomePageSectionOutput(
    @Json(name = "sectionContent") val sectionContent: List<HealthHomeOutput> =
        emptyList(),
) : IziCoreNetworkObject(), Parcelable
