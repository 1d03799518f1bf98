/*
 * Request body holding one String identifier sent under the JSON key "id"; Moshi serializes it and
 * Android can parcel it.
 */
package com.soldania.feature.network.service.request.finance

import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import kotlinx.parcelize.Parcelize

@GenerateAdapterAnnotation(generateAdapter = true)
@Parcelize
data class WorkerReimbursementGetDetailRequest(
    @FieldOverride(name = "id") val id: String
) : Parcelable
