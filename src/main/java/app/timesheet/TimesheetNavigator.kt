/*
 * Turns timesheet screen requests into events posted on a shared NavigationStream, packing each
 * destination's arguments into a Bundle through its generated args class. openTimesheet posts an
 * up event and then a deep link to the week validation modal. The day and break screens are opened
 * as nav-graph destinations through the private navigate helper.
 */
package app.timesheet

import app.prefs5.NavigationDestinations
import com.soldania.core.data.model.TimeRange
import com.soldania.core.data.model.finance.timesheet.FinanceTimesheetDetails
import com.soldania.core.data.model.finance.timesheet.FinanceTimesheetDetailsDay
import com.soldania.core.data.model.finance.timesheet.TimesheetDayBreak
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import timesheet.TimesheetDayBreakFragmentArgs
import timesheet.day.TimesheetDayFragmentArgs

class TimesheetNavigator(
    private val navigationStream: NavigationStream,
    private val deepLinkFactory: DeepLinkFactory
) : TimesheetNavigation {

    private fun navigate(event: NavigationEvent) {
        navigationStream.postEvent(event)
    }

    override fun openTimesheet(pTimesheetValidationSuccess: Boolean) {
        // The up event is posted before the deep-link request, so both reach the stream in that
        // order. The success flag is passed only to the modal's deep link.
        navigationStream.postEvent(NavigationEvent.up())
        navigationStream.postDeepLinkRequest(deepLinkFactory.buildTimesheetWeekValidationSuccessModal(pTimesheetValidationSuccess))
    }

    fun openDayBreak(initialTimeRange: TimeRange?, dayBreak: TimesheetDayBreak, breakIsValid: Boolean) {
        navigate(
            NavigationEvent.navGraph(
                NavigationDestinations.TIMESHEET_DAY_BREAK,
                TimesheetDayBreakFragmentArgs(
                    initialTimeRange, dayBreak, breakIsValid
                ).toBundle()
            )
        )
    }

    /**
     * Only the timesheet's id and the name of its type enum are passed, not the whole details
     * object. The day is passed as is, and offStatusList is copied into a new array for the args
     * constructor.
     */
    fun openTimesheetDay(pTimesheetDetails: FinanceTimesheetDetails, pTimesheetDay: FinanceTimesheetDetailsDay) {
        navigate(
            NavigationEvent.navGraph(
                NavigationDestinations.TIMESHEET_DAY,
                TimesheetDayFragmentArgs(
                    pTimesheetDetails.timesheet.id,
                    pTimesheetDetails.timesheet.type.name,
                    pTimesheetDay,
                    pTimesheetDetails.offStatusList.toTypedArray()
                ).toBundle()
            )
        )
    }

}
