/*
 * Defines one titled section of a personal document page as a Moshi-generated, Parcelable network
 * model whose items are PersonalDocumentOutput entries, with an empty title and grouped false by
 * default.
 */
package com.soldania.feature.network.data.model.document.personal

import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class PersonalDocumentPageSectionOutput(
    @Json(name = "sectionTitle") val sectionTitle: String = "",
    @Json(name = "sectionContent") val sectionContent: List<PersonalDocumentOutput>,
    @Json(name = "grouped") val grouped: Boolean = false
) : IziCoreNetworkObject(), Parcelable
