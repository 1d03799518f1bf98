/*
 * Request body that sets one timesheet day's hours, with an optional off status and an optional
 * list of break ranges. Moshi converts it to JSON, and it can be passed between Android components
 * as a Parcelable. The companion builder derives the request from a FinanceTimesheetDetailsDay.
 */
package com.soldania.feature.network.service.request.timesheet

import android.os.Parcelable
import com.soldania.core.data.model.finance.timesheet.FinanceTimesheetDetailsDay
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class TimesheetSetDayHoursRequest(
        @Json(name = "timesheetId")
        val timesheetId: String,
        @Json(name = "dayId")
        val dayId: String,
        @Json(name = "offStatus")
        val offStatus: String?,
        @Json(name = "startHour")
        val startHour: Int?,
        @Json(name = "endHour")
        val endHour: Int?,
        @Json(name = "breakHours")
        val breakHours: List<BreakInfo>?,
) : Parcelable {
    /**
     * Both bounds of a break are nullable and default to null.
     */
    @JsonClass(generateAdapter = true)
    @Parcelize
    data class BreakInfo(
            @Json(name = "start")
            val start: Int? = null,
            @Json(name = "end")
            val end: Int? = null
    ): Parcelable


    companion object {
        /** Builds the request for a day; a day with an off status is sent without hours or breaks. */
        fun fromDay(timesheetId: String, day: FinanceTimesheetDetailsDay): TimesheetSetDayHoursRequest {
            // When offStatus is null, the request carries the day's start and end and one
            // BreakInfo per break, in the same order. A null breaks list stays null rather than
            // becoming empty.
            val isOff = day.offStatus != null
            return TimesheetSetDayHoursRequest(
                timesheetId = timesheetId,
                dayId = day.id,
                offStatus = day.offStatus?.value,
                startHour = if (isOff) null else day.hours.getStartTimeOrNull(),
                endHour = if (isOff) null else day.hours.getEndTimeOrNull(),
                breakHours = if (isOff) null else day.breaks?.map { BreakInfo(start = it.timeRange.getStartTimeOrNull(), end = it.timeRange.getEndTimeOrNull()) },
            )
        }
    }
}
