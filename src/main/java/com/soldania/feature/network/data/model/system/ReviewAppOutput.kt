package com.soldania.feature.network.data.model.system

import android.annotation.SuppressLint
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.soldania.core.network.model.IziCoreNetworkObject
import kotlinx.parcelize.Parcelize

/**
 * objectId defaults to an empty string and wafEnabled to false, but name, endpoint and countryCode
 * have no default and must always be given.
 */
@Parcelize
@JsonClass(generateAdapter = true)
@SuppressLint("NetworkObjectIssue")
data class ReviewAppOutput(
    @Json(name = "objectId") override var objectId: String = "",
    @Json(name = "name") val name: String,
    @Json(name = "endpoint") val endpoint: String,
    @Json(name = "countryCode") val countryCode: String,
    @Json(name = "wafEnabled") val wafEnabled: Boolean = false
) : IziCoreNetworkObject(), Parcelable
