package app.timeentry.nav

import app.prefs5.NavigationDestinations
import app.timeentry6.TimeEntryDetailHistoryFragmentArgs
import com.soldania.core.data.model.finance.timeentry.TimeEntryDetailDay
import com.soldania.core.data.model.finance.timeentry.TimeEntryDetailEnums
import com.soldania.core.data.model.finance.timeentry.daydetail.TimeEntryDetailDayDetail
import com.soldania.core.data.model.finance.timesheet.FinanceTimesheet
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import timeentry.detail.TimeEntryDetailDayFragmentArgs

/**
 * Opens the screens of a time entry's week: the history of one of its days (a time entry of its
 * own, [navigateToRoute] is given its id) and the editor of a day.
 */
class TimeEntryNavigatorImpl(
    private val navigationStream: NavigationStream,
) : TimeEntryNavigator {

    override fun navigateToRoute(route: String) {
        navigationStream.postEvent(
            NavigationEvent.navGraph(
                NavigationDestinations.TIME_ENTRY_HISTORY,
                TimeEntryDetailHistoryFragmentArgs(route).toBundle()
            )
        )
    }

    override fun navigateToDay(
        day: TimeEntryDetailDay,
        dayDetail: TimeEntryDetailDayDetail,
        enums: TimeEntryDetailEnums,
        selectedModeType: FinanceTimesheet.Type?,
        showTipAsToast: Boolean,
    ) {
        navigationStream.postEvent(
            NavigationEvent.navGraph(
                NavigationDestinations.TIME_ENTRY_DAY,
                TimeEntryDetailDayFragmentArgs(day, dayDetail, enums, selectedModeType?.name, showTipAsToast).toBundle()
            )
        )
    }
}
