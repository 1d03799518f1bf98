package timesheetres;

import com.soldania.R;

/** The break editor's theme, the day editor's (TimesheetDayBreakFragment). */
public abstract class ThemeIds {
  public static final int timesheetTheme = R.style.TimesheetDayTheme;
}
