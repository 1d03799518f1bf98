/*
 * Holds the one required type string sent as a request body, readable and writable as JSON and
 * passable as a Parcelable.
 */
package com.soldania.feature.network.service.request.asset

import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import kotlinx.parcelize.Parcelize

@Parcelize
@GenerateAdapterAnnotation(generateAdapter = true)
data class MobileAssetGetRequest(
    @FieldOverride(name = "type") val type: String
) : Parcelable
