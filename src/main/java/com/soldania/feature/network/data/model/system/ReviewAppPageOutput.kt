package com.soldania.feature.network.data.model.system

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import kotlinx.parcelize.Parcelize
import app.mock.EndpointPath

/**
 * Both lists default to empty, so a page with neither key decodes to a page with no blocs and no
 * sections.
 */
@EndpointPath("ReviewAppPageOutput")
@Parcelize
@JsonClass(generateAdapter = true)
data class ReviewAppPageOutput(
    @Json(name = "blocs") val blocs: List<DSBlocInfoOutput> = listOf(),
    @Json(name = "sections") val sections: List<ReviewAppSectionOutput> = listOf()
) : IziCoreNetworkObject(), Parcelable
