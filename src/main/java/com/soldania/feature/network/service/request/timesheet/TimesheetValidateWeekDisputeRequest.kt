/*
 * Carries only a timesheet id, converted to JSON by Moshi and passable between Android components
 * as a Parcelable.
 */
package com.soldania.feature.network.service.request.timesheet

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class TimesheetValidateWeekDisputeRequest(
        @Json(name = "timesheetId")
        val timesheetId: String
) : Parcelable
