/*
 * Declares the analytics events for timesheet screens: the list, the weekly view, one day of a
 * timesheet and a time entry detail, plus the dialogs, bottom sheet and contestation steps around
 * them. Methods take the domain objects being shown, such as FinanceTimesheetDetails or
 * TimeEntryDetailDay, so implementations derive event properties from them. Only
 * startDailyDetailsPageView returns a Tracker, which lets the caller keep reporting against that
 * page.
 */
package com.soldania.feature.analytics.feature

import com.soldania.core.data.model.finance.timeentry.TimeEntryDetail
import com.soldania.core.data.model.finance.timeentry.TimeEntryDetailDay
import com.soldania.core.data.model.finance.timeentry.TimeEntryDetailDayOffStatus
import com.soldania.core.data.model.finance.timesheet.FinanceTimesheet
import com.soldania.core.data.model.finance.timesheet.FinanceTimesheetDetails
import com.soldania.core.data.model.finance.timesheet.FinanceTimesheetDetailsDay
import com.soldania.core.data.model.finance.timesheet.FinanceTimesheetList
import com.soldania.core.data.model.tech.Tracker

interface TimesheetTrackers {
    fun startDailyDetailsPageView(): Tracker
    fun trackDailyDetailsCtaClick()
    fun trackTimesheetListPageView(timesheetList: FinanceTimesheetList)
    fun trackWeeklyPageView(timesheetDetails: FinanceTimesheetDetails)
    fun trackWeeklyHoursDifferenceClick(timesheetDetails: FinanceTimesheetDetails)
    fun trackTimesheetListCellClick(timesheet: FinanceTimesheet)
    fun trackWeeklyIconClick()
    fun showWeeklyBottomSheet()
    fun showWeeklyBottomSheetResult()
    fun trackDailyCellClick(actionClick: DailyActionClick)
    fun trackDailyCancelDialogClick()
    fun trackDailyDetailsSecondaryCtaClick()
    fun trackWeeklyCellClick(action: WeeklyActionType)
    fun trackDisclaimerPageView()
    fun trackContestationCancelClick()
    fun trackContestationConfirmClick()
    fun trackDailyDialogClick()
    fun trackWeeklyCellClickFromEntry(detailDay: TimeEntryDetailDay)
    /**
     * Page view for one day of a weekly FinanceTimesheet, keyed by the timesheet id and type;
     * trackDailyDayCtaClick adds the hours counted for that day.
     */
    fun trackDailyDayPageView(
        id: String,
        type: FinanceTimesheet.Type,
        day: FinanceTimesheetDetailsDay
    )

    fun trackDailyDayCtaClick(
        id: String,
        type: FinanceTimesheet.Type,
        hours: Int,
        day: FinanceTimesheetDetailsDay
    )

    /**
     * Carries the counts of breaks and time slots declared and the kind of day off chosen, with
     * the TimeEntryDetailDay.
     */
    fun trackDailyCtaClick(
        id: String,
        type: FinanceTimesheet.Type?,
        breakDeclared: Int,
        timeSlotDeclared: Int,
        dayOffReason: TimeEntryDetailDayOffStatus.DayOffType?,
        day: TimeEntryDetailDay
    )

    fun trackTimeEntryDetailPageView(timesheetType: FinanceTimesheet.Type?, timeEntryDetail: TimeEntryDetail)
    fun trackDailyDialogView()
    /**
     * The time entry variants take a nullable timesheet type, unlike trackDailyDayPageView, so
     * callers may report them without one.
     */
    fun trackDailyPageView(
        id: String,
        type: FinanceTimesheet.Type?,
        edited: Boolean,
        day: TimeEntryDetailDay
    )

    /**
     * The three daily actions reported through trackDailyCellClick.
     */
    enum class DailyActionClick {
        TIME_PICKER,
        ADD_HOURS,
        ADD_BREAK
    }

    /**
     * Weekly cell actions reported through trackWeeklyCellClick; trackWeeklyCellClickFromEntry
     * takes the clicked TimeEntryDetailDay instead.
     */
    enum class WeeklyActionType {
        DETAIL_TOGGLE,
        VIEW_HISTORY,
        EDIT_DECLARE,
        UNAVAILABLE,
        BANK_HOLIDAY
    }
}
