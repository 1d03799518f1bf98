/*
 * Defines the closed set of screen events: retry, refresh, empty-state call to action, timesheet
 * clicks and display-state changes.
 */
package app.screen

import com.soldania.core.data.model.finance.timesheet.FinanceTimesheet

sealed interface ScreenEvent {
    data object RetryLoadClick : ScreenEvent
    data object Refresh : ScreenEvent
    data object ContentEmptyCtaClick : ScreenEvent
    data class TimesheetClick(val timesheet: FinanceTimesheet) : ScreenEvent
    data class ScreenDisplayStateChange(val displayed: Boolean) : ScreenEvent
}
