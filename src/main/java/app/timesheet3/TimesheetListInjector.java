/*
 * Contract the generated component implements to inject TimesheetListFragment instances.
 */
package app.timesheet3;

import com.soldania.feature.timesheet.list.TimesheetListFragment;

public interface TimesheetListInjector {
  void injectTimesheetList(TimesheetListFragment timesheetListFragment);
}
