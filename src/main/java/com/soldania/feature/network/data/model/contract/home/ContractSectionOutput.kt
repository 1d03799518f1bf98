package com.soldania.feature.network.data.model.contract.home

import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.contract.ContractCellOutput
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Entity representing a section within a page of contract content.
 *
 * A section holds an optional title and a list of [ContractCellOutput] items to display.
 * Values are read from JSON using the names given by [Json].
 *
 * @property sectionTitle Optional title of the section.
 * @property action Optional action associated with the section.
 * @property sectionContent List of content cells belonging to the section.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class ContractSectionOutput(
    /** Title for the section, optional for untitled groupings. */
    @Json(name = "sectionTitle") val sectionTitle: String? = null,
    @Json(name = "action") val action: String? = null,
    /** List of contract cell items of the section. */
    @Json(name = "sectionContent") val sectionContent: List<ContractCellOutput> = emptyList(),
) : IziCoreNetworkObject(), Parcelable
