package app.ui.res;

import com.soldania.R;

/**
 * The colours of a time entry day's status (TimeEntryDetailMappers.toStatusColorRes).
 */
public abstract class IconIds {
  public static int statusDefault = R.color.timesheet_day_hours;

  public static int statusGrey = R.color.timesheet_day_off;

  public static int statusOrange = R.color.timesheet_day_to_be_declared;
}
