/*
 * Declares navigation to a route or to a time entry day. A static helper applies the default for
 * showTipAsToast before forwarding to navigateToDay.
 */
package app.timeentry.nav;

import com.soldania.core.data.model.finance.timeentry.TimeEntryDetailDay;
import com.soldania.core.data.model.finance.timeentry.TimeEntryDetailEnums;
import com.soldania.core.data.model.finance.timeentry.daydetail.TimeEntryDetailDayDetail;
import com.soldania.core.data.model.finance.timesheet.FinanceTimesheet;

public interface TimeEntryNavigator {

	// Default-argument helper: bit 0x10 of mask means showTipAsToast defaults to false
	static void navigateToDay$default(TimeEntryNavigator navigator,
                     TimeEntryDetailDay day,
                     TimeEntryDetailDayDetail dayDetail,
                     TimeEntryDetailEnums enums,
                     FinanceTimesheet.Type selectedModeType,
                     boolean showTipAsToast,
                     int mask,
                     Object handler) {
		// Any non-null handler throws UnsupportedOperationException before any navigation happens.
		if (handler != null) {
			throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: navigateToDay");
		}
		// For example, mask 0x11 gives 0x11 & 0x10 = 0x10, so false is passed whatever
		// showTipAsToast held. Mask 0x01 gives 0, so the given showTipAsToast is passed. Other
		// bits of the mask have no effect.
		navigator.navigateToDay(day, dayDetail, enums, selectedModeType, (mask & 0x10) != 0 ? false : showTipAsToast);
	}

	void navigateToRoute(String route);

	void navigateToDay(TimeEntryDetailDay day,
                     TimeEntryDetailDayDetail dayDetail,
                     TimeEntryDetailEnums enums,
                     FinanceTimesheet.Type selectedModeType,
                     boolean showTipAsToast);
}
