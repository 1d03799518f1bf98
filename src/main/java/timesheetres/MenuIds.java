package timesheetres;

import com.soldania.R;

/** The break editor's toolbar menu (TimesheetDayBreakFragment). */
public abstract class MenuIds {
  public static final int deleteTimeInterval = R.menu.timesheet_day_break;
}
