package com.soldania.feature.network.data.model.finance.fenravan.detail.history

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.soldania.core.network.model.IziCoreNetworkObject
import kotlinx.parcelize.Parcelize

/**
 * message and date are required. attachments may be absent or null, and then stays null rather
 * than becoming an empty list.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class FenraVanDetailDisputeHistoryCellOutput(
    @Json(name = "message")
    val message: String,
    @Json(name = "date")
    val date: String,
    @Json(name = "attachments")
    val attachments: List<FenraVanDetailDisputeHistoryCellAttachmentOutput>? = null
) : IziCoreNetworkObject(), Parcelable
