/*
 * Holds a list of slot entries, empty by default, and a required subtitle, mapped from JSON by
 * Moshi and passed around as a Parcelable.
 */
package com.soldania.feature.network.data.model.chat

import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
public data class WorkerCallRequestSlotListOutput(
    @Json(name = "list")
    val list: List<WorkerCallRequestSlotOutput> = emptyList(),
    @Json(name = "subtitle")
    val subtitle: String
) : IziCoreNetworkObject(), Parcelable
