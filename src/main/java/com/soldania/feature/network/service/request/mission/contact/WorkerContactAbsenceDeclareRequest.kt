/*
 * Holds a required reason string plus required start and end dates, mapped to JSON keys of the
 * same names and passable as a Parcelable.
 */
package com.soldania.feature.network.service.request.mission.contact

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.util.Date

@JsonClass(generateAdapter = true)
@Parcelize
data class WorkerContactAbsenceDeclareRequest(
        @Json(name = "reason") val reason: String,
        @Json(name = "startDate") val startDate: Date,
        @Json(name = "endDate") val endDate: Date
) : Parcelable
