/*
 * Single-field request body holding a timesheet id, with Moshi JSON conversion and Android
 * Parcelable support.
 */
package com.soldania.feature.network.service.request.timesheet

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class TimesheetGetDetailRequest(
    @Json(name = "timesheetId")
    val timesheetId: String
) : Parcelable
