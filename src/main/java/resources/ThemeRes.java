/*
 * Holds style resource ids for the timesheet availability dialog and day screen as static fields.
 */
package resources;

import com.soldania.R;

/**
 * Themes of the timesheet sheets.
 */
public abstract class ThemeRes {
  public static int theme_estimated_availability_dialog = R.style.TimesheetEstimatedAvailabilityDialogTheme;

  public static int theme_timesheet_day = R.style.TimesheetDayTheme;
}
