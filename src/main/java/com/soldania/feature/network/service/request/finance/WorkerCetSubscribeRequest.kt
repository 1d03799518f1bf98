/*
 * Request body with a single Boolean that Moshi serializes under the JSON key "cet"; Android can
 * also parcel it.
 */
package com.soldania.feature.network.service.request.finance

import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import kotlinx.parcelize.Parcelize

@GenerateAdapterAnnotation(generateAdapter = true)
@Parcelize
data class WorkerCetSubscribeRequest(
    @FieldOverride(name = "cet") val cet: Boolean
) : Parcelable
