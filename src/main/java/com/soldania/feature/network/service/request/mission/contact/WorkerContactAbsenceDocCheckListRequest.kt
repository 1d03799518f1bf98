/*
 * Holds optional start and end dates, either of which may be null, mapped to JSON keys of the same
 * names and parcelable.
 */
package com.soldania.feature.network.service.request.mission.contact

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.util.Date

@JsonClass(generateAdapter = true)
@Parcelize
data class WorkerContactAbsenceDocCheckListRequest(
        @Json(name = "startDate") val startDate: Date?,
        @Json(name = "endDate") val endDate: Date?
) : Parcelable
