/*
 * Contract with one method that injects dependencies into a given TimesheetDayFragment.
 */
package timesheet.day;

import com.soldania.feature.timesheet.details.day.TimesheetDayFragment;

public interface TimesheetDayInjector
{
	void inject (TimesheetDayFragment fragment);
}
