/*
 * Carries one cvVerified boolean, which Moshi reads and writes under that JSON name and which
 * Android can parcel.
 */
package com.soldania.feature.network.service.request.resume

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class WorkerSetCvVerifiedRequest(
    @Json(name = "cvVerified")
    val cvVerified: Boolean
) : Parcelable;
