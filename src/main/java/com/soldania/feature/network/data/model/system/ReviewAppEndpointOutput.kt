package com.soldania.feature.network.data.model.system

import android.annotation.SuppressLint
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * objectId is a constructor parameter here with an empty default. country and endpoint have no
 * default, so JSON without them fails.
 */
@SuppressLint("NetworkObjectIssue")
@JsonClass(generateAdapter = true)
@Parcelize
internal data class ReviewAppEndpointOutput(
    @Json(name = "objectId")
    override var objectId: String = "",
    @Json(name = "country")
    val country: String,
    @Json(name = "endpoint")
    val endpoint: String,
) : IziCoreNetworkObject(), Parcelable
