/*
 * Carries the text of one mission perk, read from the JSON key "content", with an empty string as
 * the constructor default; it is parcelable and extends the shared network base object.
 */
package com.soldania.feature.network.data.model.mission.details

import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject
import kotlinx.parcelize.Parcelize

@GenerateAdapterAnnotation(generateAdapter = true)
@Parcelize
data class MissionDetailPerksOutput(
    @FieldOverride(name = "content") val content: String = "",
) : IziCoreNetworkObject(), Parcelable {

}
