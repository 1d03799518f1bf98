/*
 * Request body with a single Boolean sent under the JSON key "endOfYear"; Moshi serializes it and
 * Android can parcel it.
 */
package com.soldania.feature.network.service.request.finance

import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import kotlinx.parcelize.Parcelize

@GenerateAdapterAnnotation(generateAdapter = true)
@Parcelize
data class WorkerCetEndOfYearBonusRequest(
    @FieldOverride(name = "endOfYear") val endOfYear: Boolean
) : Parcelable
