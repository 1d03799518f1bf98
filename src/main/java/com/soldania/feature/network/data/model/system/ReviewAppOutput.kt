/*
 * Holds one review-app entry as read from and written to JSON: an id, name, endpoint, country code
 * and the wafEnabled flag. It is parcelable so it can be passed between Android components.
 */
package com.soldania.feature.network.data.model.system

import android.annotation.SuppressLint
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject
import kotlinx.parcelize.Parcelize

/**
 * objectId and wafEnabled have defaults, so only name, endpoint and countryCode must be supplied
 * to the constructor; ReviewAppOutputJsonAdapter enforces the same split when parsing.
 */
@Parcelize
@GenerateAdapterAnnotation(generateAdapter = true)
@SuppressLint("NetworkObjectIssue")
data class ReviewAppOutput(
    @FieldOverride(name = "objectId") override var objectId: String = "",
    @FieldOverride(name = "name") val name: String,
    @FieldOverride(name = "endpoint") val endpoint: String,
    @FieldOverride(name = "countryCode") val countryCode: String,
    @FieldOverride(name = "wafEnabled") val wafEnabled: Boolean = false
) : IziCoreNetworkObject(), Parcelable
