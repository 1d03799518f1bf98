package timesheet;

import com.soldania.feature.timesheet.details.day.breakk.TimesheetDayBreakFragment;

/**
 * Fills a TimesheetDayBreakFragment's fields (TimesheetDayBreakFragmentBase asks the fragment
 * component for it).
 */
public interface PageBuilder {
  void injectBreakFragment(TimesheetDayBreakFragment fragment);
}
