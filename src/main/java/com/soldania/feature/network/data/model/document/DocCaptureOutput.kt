/*
 * Wraps the list of capture flows, empty when absent, as a JSON-mapped model that can also travel
 * in a Parcel.
 */
package com.soldania.feature.network.data.model.document

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class DocCaptureOutput(
    @Json(name = "flowList") val flowList: List<DocCaptureFlowOutput> = emptyList()
): IziCoreNetworkObject(), Parcelable
