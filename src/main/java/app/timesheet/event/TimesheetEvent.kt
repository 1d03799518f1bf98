package app.timesheet.event

/**
 * Timesheet news on the app's event stream: a week was validated (or its dispute), or the week on
 * screen should load again.
 */
sealed interface TimesheetEvent {
    data object WeekValidated : TimesheetEvent
    data object DisputeValidated : TimesheetEvent
    data object RefreshRequested : TimesheetEvent
}
