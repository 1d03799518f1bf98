package app.prefs5;

import com.soldania.R;

/**
 * The view ids that the timesheet bindings of app.databinding2 look up in their layouts.
 */
public abstract class NavigationDestinations {
  public static final int toolbar = R.id.toolbar;

  public static final int recyclerView = R.id.recycler_view;

  public static final int primaryGuideline = R.id.primary_guideline;

  public static final int secondaryGuideline = R.id.secondary_guideline;

  public static final int buttonListRecyclerView = R.id.recycler_timesheet_week;

  public static final int list = R.id.recycler_timesheet_day;

  /** The timesheet day and break editors' destinations (app.timesheet.TimesheetNavigator). */
  public static final int TIMESHEET_DAY = R.id.timesheet_day;

  public static final int TIMESHEET_DAY_BREAK = R.id.timesheet_day_break;

  public static final int TIME_ENTRY_HISTORY = R.id.time_entry_history;

  public static final int TIME_ENTRY_DAY = R.id.time_entry_day;

  /** The break editor's delete item. */
  public static final int deleteTimeInterval = R.id.delete_time_interval;
}
