/*
 * A health home page as a list of sections, empty when "sections" is absent; it extends the shared
 * network object and is Parcelable.
 */
package com.soldania.feature.network.data.model.worker.profile.health

import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class HealthHomePageOutput(
    @Json(name = "sections") val sections: List<HealthHomePageSectionOutput> =
        emptyList(),
) : IziCoreNetworkObject(), Parcelable
