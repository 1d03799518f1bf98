/*
 * Handles a tap on a timesheet: the click is always tracked first, then the code either shows the
 * estimated availability dialog or navigates by deep link. A non-null estimateAvailabilityDate
 * takes precedence and returns early, so no deep link is posted in that case.
 */
package app.timesheet3

import com.soldania.core.data.model.finance.timesheet.FinanceTimesheet
import com.soldania.core.data.model.finance.timesheet.FinanceTimesheet.FlowType
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.feature.analytics.feature.TimesheetTrackers
import com.soldania.feature.timesheet.android.dialog.TimesheetEstimatedAvailabilityDateDialog

class TimesheetNavigator(
    private val navigationStream: NavigationStream,
    private val deepLinkFactory: DeepLinkFactory,
    private val timesheetTrackers: TimesheetTrackers
) {

    fun openTimesheet(timesheet: FinanceTimesheet) {
        timesheetTrackers.trackTimesheetListCellClick(timesheet)

        timesheet.estimateAvailabilityDate?.let { estimateDate ->
            val dialog = TimesheetEstimatedAvailabilityDateDialog(
                timesheet.companyName,
                estimateDate,
                timesheet.status
            )
            navigationStream.postEvent(NavigationEvent.dialog(dialog))
            return
        }

        // The flow type picks the target: timesheet flows pass the whole timesheet, while
        // time-entry flows pass only the id and the type name.
        val deepLink = when (timesheet.flowType) {
            FlowType.TIMESHEET -> deepLinkFactory.newTimesheetDetailDeeplink(timesheet.id, timesheet)
            FlowType.TIME_ENTRIES -> deepLinkFactory.newTimeEntryDetailDeeplink(
                timesheet.id,
                timesheet.type.name
            )
        }

        navigationStream.postDeepLinkRequest(deepLink)
    }
}
