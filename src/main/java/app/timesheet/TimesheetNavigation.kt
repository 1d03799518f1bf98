package app.timesheet

/**
 * Where the timesheet week goes once validated ([TimesheetNavigator] implements it).
 */
interface TimesheetNavigation {
    fun openTimesheet(pTimesheetValidationSuccess: Boolean)
}
