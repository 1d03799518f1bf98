/*
 * Holds one section of absence cells; the list defaults to empty when sectionContent is absent
 * from the JSON, and the section is Parcelable.
 */
package com.soldania.feature.network.data.model.ralrefen

import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class AbsenceListSectionOutput(
    @Json(name = "sectionContent")
    val sectionContent: List<AbsenceListCellOutput> = listOf()

) : IziCoreNetworkObject(), Parcelable
