package timesheetres;

import com.soldania.R;

/** What the timesheet day's rows say to accessibility services (TimesheetDayCellFactory). */
public abstract class RowDescriptions {
  public static final int breakRow = R.string.timesheet_day_break_description;

  public static final int startRow = R.string.timesheet_day_start_title;

  public static final int endRow = R.string.timesheet_day_end_title;

  public static final int noDataRow = R.string.views_add_break_title;

  public static final int switchRow = R.string.views_off_switch_title;
}
