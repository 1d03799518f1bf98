package com.soldania.feature.analytics.feature

import com.soldania.core.data.model.finance.timeentry.TimeEntryDetail
import com.soldania.core.data.model.finance.timeentry.TimeEntryDetailDay
import com.soldania.core.data.model.finance.timeentry.TimeEntryDetailDayOffStatus
import com.soldania.core.data.model.finance.timesheet.FinanceTimesheet
import com.soldania.core.data.model.finance.timesheet.FinanceTimesheetDetails
import com.soldania.core.data.model.finance.timesheet.FinanceTimesheetDetailsDay
import com.soldania.core.data.model.finance.timesheet.FinanceTimesheetList
import com.soldania.core.data.model.tech.Tracker

/**
 * Tracking contract for the timesheet flow: the list, the details, week navigation, breaks,
 * declarations and per-day edits.
 */
interface TimesheetTrackers {
    /**
     * Exposes the underlying Tracker alongside the typed event methods below.
     */
    fun getTracker(): Tracker
    fun trackTimesheetOpened()
    fun trackTimesheetListLoaded(list: FinanceTimesheetList)
    fun trackTimesheetDetailsShown(details: FinanceTimesheetDetails)
    fun trackTimesheetDetailsEdited(details: FinanceTimesheetDetails)
    fun trackTimesheetSubmitted(timesheet: FinanceTimesheet)
    fun trackTimesheetRefresh()
    fun trackPreviousWeek()
    fun trackNextWeek()
    fun trackDailyActionClick(click: DailyActionClick)
    fun trackBreakAdded()
    fun trackBreakRemoved()
    fun trackWeeklyActionClick(action: WeeklyActionType)
    fun trackHistoryOpened()
    fun trackDeclareStarted()
    fun trackDeclareCancelled()
    fun trackDeclareConfirmed()
    fun trackTimeEntryDayShown(day: TimeEntryDetailDay)
    /**
     * The per-day edit events take the same leading id and type. The changed day comes last.
     */
    fun trackDayEdited(
        id: String,
        type: FinanceTimesheet.Type,
        day: FinanceTimesheetDetailsDay
    )

    fun trackDayHoursChanged(
        id: String,
        type: FinanceTimesheet.Type,
        hours: Int,
        day: FinanceTimesheetDetailsDay
    )

    /**
     * Carries both the day's position (dayIndex) and its TimeEntryDetailDay, plus the new hour
     * count and the kind of day off chosen.
     */
    fun trackDayOffChanged(
        id: String,
        type: FinanceTimesheet.Type,
        dayIndex: Int,
        newHours: Int,
        dayOffType: TimeEntryDetailDayOffStatus.DayOffType,
        day: TimeEntryDetailDay
    )

    fun trackTimeEntryDetailShown(type: FinanceTimesheet.Type, detail: TimeEntryDetail)
    fun trackDayDeleted()
    fun trackTimeEntryEdit(
        id: String,
        type: FinanceTimesheet.Type,
        edited: Boolean,
        day: TimeEntryDetailDay
    )

    /**
     * The three daily actions reported through trackDailyActionClick.
     */
    enum class DailyActionClick {
        TIME_PICKER,
        ADD_HOURS,
        ADD_BREAK
    }

    enum class WeeklyActionType {
        DETAIL_TOGGLE,
        VIEW_HISTORY,
        EDIT_DECLARE,
        UNAVAILABLE,
        BANK_HOLIDAY
    }
}
