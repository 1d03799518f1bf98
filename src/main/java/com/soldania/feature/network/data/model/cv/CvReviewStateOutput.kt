/*
 * Holds the review status string for a CV, read and written through
 * CvReviewStateOutputJsonAdapter, and can be passed in a Parcel.
 */
package com.soldania.feature.network.data.model.cv

import android.os.Parcelable

import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class CvReviewStateOutput(
    @Json(name = "status")
    val status: String
): IziCoreNetworkObject(), Parcelable
