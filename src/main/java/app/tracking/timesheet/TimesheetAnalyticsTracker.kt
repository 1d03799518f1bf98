/*
 * Turns timesheet and time-entry screen interactions into analytics events sent through an
 * injected UsageTracker. Each override builds a property map from the domain objects it receives,
 * then calls trackEvent, trackModalEvent, createTracker or sendEvent with fixed feature, screen,
 * item and action values. The only state is the usageTracker reference, so the methods can be
 * called in any order. Methods that take time-entry objects lay a per-event map from the object's
 * tracking field over their base properties. Methods built on timesheet objects send a fixed
 * version of "TIMESHEET", while the time-entry ones send "TIME_ENTRY".
 */
package app.tracking.timesheet

import com.soldania.core.data.model.finance.timeentry.TimeEntryDetail
import com.soldania.core.data.model.finance.timeentry.TimeEntryDetailDay
import com.soldania.core.data.model.finance.timeentry.TimeEntryDetailDayOffStatus
import com.soldania.core.data.model.finance.timesheet.FinanceTimesheet
import com.soldania.core.data.model.finance.timesheet.FinanceTimesheetDetails
import com.soldania.core.data.model.finance.timesheet.FinanceTimesheetDetailsDay
import com.soldania.core.data.model.finance.timesheet.FinanceTimesheetList
import com.soldania.core.data.model.tech.Tracker
import com.soldania.feature.analytics.Action
import com.soldania.feature.analytics.ActionType
import com.soldania.feature.analytics.Feature
import com.soldania.feature.analytics.Item
import com.soldania.feature.analytics.Modal
import com.soldania.feature.analytics.Screen
import com.soldania.feature.analytics.feature.TimesheetTrackers
import app.tracking.UsageTracker

/**
 * Implements TimesheetTrackers by delegating every call to the single usageTracker it is given.
 */
class TimesheetAnalyticsTracker(
    private val usageTracker: UsageTracker
) : TimesheetTrackers {

    override fun trackDailyPageView(
        timeEntryId: String,
        timesheetType: FinanceTimesheet.Type?,
        isActionable: Boolean,
        day: TimeEntryDetailDay
    ) {
        // In the merged map, keys from tracking["page_view"] replace base keys of the same name.
        // For example, {"version": "X", "step": 2} turns version into "X" and adds step. If the
        // entry is missing or is not a Map, the fallback adds baseData to itself, so the event
        // carries the base properties unchanged.
        val baseData = mapOf<String, Any?>(
            "timesheet_id" to timeEntryId,
            "timesheet_type" to timesheetType?.name,
            "is_editing" to isActionable,
            "version" to "TIME_ENTRY"
        )
        // Event-specific tracking values of the day override the base ones
        val data = baseData + ((day.tracking["page_view"] as? Map<String, Any?>) ?: baseData)

        // Sent as a page view on the DAILY screen, so it shares that screen with
        // trackDailyDayPageView and is told apart by its version value.
        usageTracker.trackEvent(Feature.TIMESHEET, Screen.DAILY, Item.PAGE, Action.VIEW, properties = data)
    }

    override fun trackDailyDetailsCtaClick() {
        // Goes through trackModalEvent because the CTA sits inside the daily-details bottom sheet
        // rather than on the screen itself.
        usageTracker.trackModalEvent(
            feature = Feature.TIMESHEET,
            screen = Screen.DAILY_DETAILS,
            modal = Modal.BOTTOM_SHEET,
            item = Item.CTA,
            action = Action.CLICK
        )
    }

    /**
     * Records only whether the weekly timesheet has hours differences, and not how large they are.
     */
    override fun trackWeeklyHoursDifferenceClick(timesheetDetails: FinanceTimesheetDetails) {
        usageTracker.trackEvent(
            feature = Feature.TIMESHEET,
            screen = Screen.WEEKLY,
            item = Item.CTA,
            action = Action.CLICK,
            properties = mapOf(
                "has_hours_differences" to timesheetDetails.hasHoursDifferences
            )
        )
    }

    /**
     * The kind of daily cell clicked is sent as the name of the given DailyActionClick value under
     * "type".
     */
    override fun trackDailyCellClick(actionClick: TimesheetTrackers.DailyActionClick) {
        usageTracker.trackEvent(
            feature = Feature.TIMESHEET,
            screen = Screen.DAILY,
            item = Item.CELL,
            action = Action.CLICK,
            properties = mapOf("type" to actionClick.name)
        )
    }

    override fun trackWeeklyIconClick() {
        usageTracker.trackEvent(
            feature = Feature.TIMESHEET,
            screen = Screen.WEEKLY,
            item = Item.ICON,
            action = Action.CLICK
        )
    }

    /**
     * Page view of the weekly bottom sheet, logged as a modal view rather than a screen view.
     */
    override fun showWeeklyBottomSheet() {
        usageTracker.trackModalEvent(
            feature = Feature.TIMESHEET,
            screen = Screen.WEEKLY,
            modal = Modal.BOTTOM_SHEET,
            item = Item.PAGE,
            action = Action.VIEW
        )
    }

    /**
     * Same shape as showWeeklyBottomSheet, and differs only by the BOTTOM_SHEET_RESULT modal.
     */
    override fun showWeeklyBottomSheetResult() {
        usageTracker.trackModalEvent(
            feature = Feature.TIMESHEET,
            screen = Screen.WEEKLY,
            modal = Modal.BOTTOM_SHEET_RESULT,
            item = Item.PAGE,
            action = Action.VIEW
        )
    }

    /**
     * The click source comes from the action's name, and the version is fixed to "TIMESHEET" to
     * set it apart from trackWeeklyCellClickFromEntry.
     */
    override fun trackWeeklyCellClick(action: TimesheetTrackers.WeeklyActionType) {
        usageTracker.trackEvent(
            feature = Feature.TIMESHEET,
            screen = Screen.WEEKLY,
            item = Item.CELL,
            action = Action.CLICK,
            properties = mapOf(
                "source" to action.name,
                "version" to "TIMESHEET"
            )
        )
    }

    override fun trackTimeEntryDetailPageView(
        timesheetType: FinanceTimesheet.Type?,
        timeEntryDetail: TimeEntryDetail
    ) {
        // Works like trackDailyPageView but reads the "page_view" map from the whole entry rather
        // than a day. It has no is_editing key and logs on the WEEKLY screen.
        val baseData = mapOf<String, Any?>(
            "timesheet_id" to timeEntryDetail.id,
            "timesheet_type" to timesheetType?.name,
            "version" to "TIME_ENTRY"
        )
        // Event-specific tracking values of the entry override the base ones
        val data = baseData + ((timeEntryDetail.tracking["page_view"] as? Map<String, Any?>) ?: baseData)

        usageTracker.trackEvent(Feature.TIMESHEET, Screen.WEEKLY, Item.PAGE, Action.VIEW, properties = data)
    }

    override fun startDailyDetailsPageView(): Tracker {
        // Returns a Tracker built by usageTracker for the caller to use, instead of sending an
        // event here.
        return usageTracker.createTracker(
            feature = Feature.TIMESHEET,
            screen = Screen.DAILY_DETAILS,
            modal = Modal.BOTTOM_SHEET,
            item = Item.PAGE,
            action = Action.VIEW
        )
    }

    override fun trackTimesheetListCellClick(timesheet: FinanceTimesheet) {
        // Status, type and flowType are read with a plain .name, so all three must be non-null on
        // the timesheet.
        val data = mapOf(
            "status" to timesheet.status.name,
            "type" to timesheet.type.name,
            "flow_type" to timesheet.flowType.name
        )
        usageTracker.trackEvent(Feature.TIMESHEET, Screen.LIST, Item.CELL, Action.CLICK, properties = data)
    }

    override fun trackDailyCancelDialogClick() {
        // ActionType.CANCEL is passed in fifth position to mark which dialog button was clicked.
        usageTracker.trackEvent(Feature.TIMESHEET, Screen.DAILY, Item.DIALOG, Action.CLICK, ActionType.CANCEL)
    }

    override fun trackTimesheetListPageView(timesheetList: FinanceTimesheetList) {
        // Flattens all sections into one list so the counts cover every timesheet on the page. An
        // empty list gives zero for both counts.
        val timesheets = timesheetList.sections.flatMapTo(arrayListOf()) { it.sectionContent }
        // For example, sections holding two DECLARATIVE timesheets and one REGULAR one give
        // declarative_count 2 and regular_count 1. Types other than these two add to neither
        // count.
        val declarativeCount = timesheets.count { it.type == FinanceTimesheet.Type.DECLARATIVE }
        val regularCount = timesheets.count { it.type == FinanceTimesheet.Type.REGULAR }

        val data = mapOf(
            "declarative_count" to declarativeCount,
            "regular_count" to regularCount
        )

        usageTracker.trackEvent(Feature.TIMESHEET, Screen.LIST, Item.PAGE, Action.VIEW, properties = data)
    }

    override fun trackDailyDetailsSecondaryCtaClick() {
        // Matches trackDailyDetailsCtaClick except for the CTA_SEC item.
        usageTracker.trackModalEvent(Feature.TIMESHEET, Screen.DAILY_DETAILS, Modal.BOTTOM_SHEET, Item.CTA_SEC, Action.CLICK)
    }

    override fun trackDisclaimerPageView() {
        usageTracker.trackModalEvent(Feature.TIMESHEET, Screen.DISCLAIMER, Modal.BOTTOM_SHEET, Item.PAGE, Action.VIEW)
    }

    // Contestation

    override fun trackContestationCancelClick() {
        // Sent by raw event name. The cancel and confirm clicks share this name and differ only in
        // action_taken, "cancel" here.
        usageTracker.sendEvent("w timesheet modal confirm contestation clicked", mapOf("action_taken" to "cancel"))
    }

    override fun trackContestationConfirmClick() {
        // Same event name as the cancel click, with action_taken set to "validate".
        usageTracker.sendEvent("w timesheet modal confirm contestation clicked", mapOf("action_taken" to "validate"))
    }

    override fun trackDailyDayPageView(timesheetId: String, timesheetType: FinanceTimesheet.Type, day: FinanceTimesheetDetailsDay) {
        // is_bank_holiday is true only for the BANK_HOLIDAY day type, and day_off_reason is null
        // when the day has no offStatus.
        val data = mapOf(
            "timesheet_id" to timesheetId,
            "timesheet_type" to timesheetType.name,
            "is_bank_holiday" to (day.type == FinanceTimesheetDetailsDay.TimesheetDayType.BANK_HOLIDAY),
            "version" to "TIMESHEET",
            "day_off_reason" to day.offStatus?.value,
        )
        usageTracker.trackEvent(Feature.TIMESHEET, Screen.DAILY, Item.PAGE, Action.VIEW, properties = data)
    }

    override fun trackDailyDialogClick() {
        usageTracker.trackEvent(
            feature = Feature.TIMESHEET,
            screen = Screen.DAILY,
            item = Item.DIALOG,
            action = Action.CLICK
        )
    }

    override fun trackWeeklyPageView(timesheetDetails: FinanceTimesheetDetails) {
        // Takes id, status and type from the nested timesheet, with the status and type sent as
        // enum names.
        val data = mapOf(
            "timesheet_id" to timesheetDetails.timesheet.id,
            "timesheet_status" to timesheetDetails.timesheet.status.name,
            "timesheet_type" to timesheetDetails.timesheet.type.name,
            "version" to "TIMESHEET"
        )
        usageTracker.trackEvent(Feature.TIMESHEET, Screen.WEEKLY, Item.PAGE, Action.VIEW, properties = data)
    }

    override fun trackDailyDialogView() {
        usageTracker.trackEvent(
            feature = Feature.TIMESHEET,
            screen = Screen.DAILY,
            item = Item.DIALOG,
            action = Action.VIEW
        )
    }

    override fun trackDailyDayCtaClick(
        timesheetId: String,
        timesheetType: FinanceTimesheet.Type,
        dayOffType: Int,
        day: FinanceTimesheetDetailsDay
    ) {
        // Here break_declared is a Boolean that is true when the day has at least one break,
        // whereas trackDailyCtaClick sends the Int it receives.
        val data = mapOf(
            "timesheet_id" to timesheetId,
            "timesheet_type" to timesheetType.name,
            "is_bank_holiday" to (day.type == FinanceTimesheetDetailsDay.TimesheetDayType.BANK_HOLIDAY),
            "version" to "TIMESHEET",
            "day_off_reason" to day.offStatus?.value,
            "break_declared" to day.breaks.isNotEmpty()
        )

        usageTracker.trackEvent(
            feature = Feature.TIMESHEET,
            screen = Screen.DAILY,
            item = Item.CTA,
            action = Action.CLICK,
            properties = data
        )
    }

    override fun trackDailyCtaClick(
        timeEntryId: String,
        timeEntryType: FinanceTimesheet.Type?,
        breakDeclared: Int,
        timeSlotDeclared: Int,
        dayOffReason: TimeEntryDetailDayOffStatus.DayOffType?,
        day: TimeEntryDetailDay
    ) {
        // Merges the day's "cta_click" map over these values, with the same override and fallback
        // rules as trackDailyPageView. A null type or day-off reason is sent as a null value.
        val baseData = mapOf<String, Any?>(
            "timesheet_id" to timeEntryId,
            "timesheet_type" to timeEntryType?.name,
            "break_declared" to breakDeclared,
            "time_slot_declared" to timeSlotDeclared,
            "day_off_reason" to dayOffReason?.name,
            "version" to "TIME_ENTRY"
        )
        // Event-specific tracking values of the day override the base ones
        val data = baseData + ((day.tracking["cta_click"] as? Map<String, Any?>) ?: baseData)

        usageTracker.trackEvent(Feature.TIMESHEET, Screen.DAILY, Item.CTA, Action.CLICK, properties = data)
    }

    override fun trackWeeklyCellClickFromEntry(detailDay: TimeEntryDetailDay) {

        // The base holds only the version, so any other property of this click must come from the
        // day's "cell_click" map. Without that map, only the version is sent.
        val baseData = mapOf<String, Any?>(
            "version" to "TIME_ENTRY"
        )
        // Event-specific tracking values of the day override the base ones
        val data = baseData + ((detailDay.tracking["cell_click"] as? Map<String, Any?>) ?: baseData)

        // Uses the same screen, item and action as trackWeeklyCellClick, so the two events are
        // told apart by their version value.
        usageTracker.trackEvent(
            feature = Feature.TIMESHEET,
            screen = Screen.WEEKLY,
            item = Item.CELL,
            action = Action.CLICK,
            properties = data
        )
    }
}
