/*
 * Network model for a country and its endpoint, both required when built. Its objectId overrides
 * the base class's and defaults to an empty string, and it is read and written through
 * ReviewAppEndpointOutputJsonAdapter.
 */
package com.soldania.feature.network.data.model.system

import android.annotation.SuppressLint
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json as JsonField
import com.squareup.moshi.JsonClass as JsonModel
import kotlinx.parcelize.Parcelize

@SuppressLint("NetworkObjectIssue")
@JsonModel(generateAdapter = true)
@Parcelize
internal data class ReviewAppEndpointOutput(
    @JsonField(name = "objectId")
    override var objectId: String = "",
    @JsonField(name = "country")
    val country: String,
    @JsonField(name = "endpoint")
    val endpoint: String,
) : IziCoreNetworkObject(), Parcelable
