/*
 * Builds the request body for declaring a time entry as a Parcelable data class that Moshi reads
 * and writes through the adapters generated for it and its nested types. fromDetail turns a day
 * detail into either off info or time info, and the TimeInfo constructor converts the detail's
 * hours and breaks into HoursInfo and BreaksInfo entries that hold start and end as nullable Ints.
 */
package com.soldania.feature.network.service.request.timeentry

import android.os.Parcelable
import com.soldania.core.data.model.finance.timeentry.daydetail.TimeEntryDetailDayDetail
import com.soldania.core.data.model.finance.timeentry.daydetail.TimeEntryDetailDayDetailTime
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class TimeEntryDeclareRequest(
    @Json(name = "timeEntryId")
    val timeEntryId: String,
    @Json(name = "time")
    val time: TimeInfo?,
    @Json(name = "off")
    val off: OffInfo?
): Parcelable {
    companion object {
        // A day off is declared without any time information.
        fun fromDetail(
            timeEntryId: String,
            detail: TimeEntryDetailDayDetail
        ): TimeEntryDeclareRequest {
            // This is computed before the time mapping so the time lambda can drop time whenever
            // off is set.
            val isOff = detail.off != null
            // With off set, time is null and off holds the name of the off record's value. With
            // off null, time is built from detail.time, and both fields are null if the detail has
            // neither.
            return TimeEntryDeclareRequest(
                timeEntryId = timeEntryId,
                time = detail.time?.takeIf { !isOff }?.let { TimeInfo(it) },
                off = detail.off?.let { OffInfo(it.value.name) }
            )
        }
    }

    /**
     * status carries the name string taken in fromDetail.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class OffInfo(
        @Json(name = "status")
        val status: String
    ): Parcelable

    /**
     * breaks is nullable here, but the detail constructor always fills it with a list, which may
     * be empty.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class TimeInfo(
        @Json(name = "hours")
        val hours: List<HoursInfo>,
        @Json(name = "breaks")
        val breaks: List<BreaksInfo>?,
    ): Parcelable {
        // Hours missing a start or an end are left out; breaks are all kept.
        constructor(detailTime: TimeEntryDetailDayDetailTime) : this(
            hours = detailTime.hours.filter { it.time.getStartTimeOrNull() != null && it.time.getEndTimeOrNull() != null }
                .map {
                    // Thanks to the filter above, start and end are both non-null here, though the
                    // type still allows null.
                    HoursInfo(
                        start = it.time.getStartTimeOrNull(),
                        end = it.time.getEndTimeOrNull()
                    )
                },
            breaks = detailTime.breaks.map {
                // A break with no start or end keeps that side as null.
                BreaksInfo(
                    start = it.time.getStartTimeOrNull(),
                    end = it.time.getEndTimeOrNull()
                )
            },
        )
    }


    /**
     * The defaults let either side be absent when the object is built or read.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class HoursInfo(
        @Json(name = "start")
        val start: Int? = null,
        @Json(name = "end")
        val end: Int? = null
    ): Parcelable

    /**
     * Both sides may be null, as breaks are mapped without filtering.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class BreaksInfo(
        @Json(name = "start")
        val start: Int? = null,
        @Json(name = "end")
        val end: Int? = null
    ): Parcelable
}
