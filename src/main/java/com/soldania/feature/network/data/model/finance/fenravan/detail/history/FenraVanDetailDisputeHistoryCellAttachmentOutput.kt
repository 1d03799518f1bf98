package com.soldania.feature.network.data.model.finance.fenravan.detail.history

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.soldania.core.network.model.IziCoreNetworkObject
import kotlinx.parcelize.Parcelize

/**
 * url and name have no defaults, so JSON that lacks either one, or gives null for it, is rejected.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class FenraVanDetailDisputeHistoryCellAttachmentOutput(
    @Json(name = "url")
    val url: String,
    @Json(name = "name")
    val name: String
) : IziCoreNetworkObject(), Parcelable
