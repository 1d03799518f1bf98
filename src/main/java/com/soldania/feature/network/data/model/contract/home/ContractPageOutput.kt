package com.soldania.feature.network.data.model.contract.home

import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Entity representing a page of contract data.
 *
 * This data class contains an optional info block, the page title and the list of content sections
 * it includes. It implements Parcelable for Android interop.
 *
 * Fields annotated with @Json specify the JSON field names received from the server.
 *
 * @property blocInfo Info block associated with the page. Optional.
 * @property title The title of the page.
 * @property sections List of sections within the page with titles and detailed contents.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class ContractPageOutput(
    /** Optional info block of the page. */
    @Json(name = "blocInfo") val blocInfo: DSBlocInfoOutput? = null,
    /** Title of the page. */
    @Json(name = "title") val title: String,
    /** List of sections each containing titles and cell content for display. */
    @Json(name = "sections") val sections: List<ContractSectionOutput>,
) : IziCoreNetworkObject(), Parcelable
