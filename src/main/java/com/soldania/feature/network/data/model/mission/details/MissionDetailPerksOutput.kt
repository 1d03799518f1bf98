package com.soldania.feature.network.data.model.mission.details

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.soldania.core.network.model.IziCoreNetworkObject
import kotlinx.parcelize.Parcelize

/**
 * Wire model for a single perk. When the key is absent, content takes its default value rather
 * than failing.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class MissionDetailPerksOutput(
    @Json(name = "content") val content: String = "",
) : IziCoreNetworkObject(), Parcelable {

}
