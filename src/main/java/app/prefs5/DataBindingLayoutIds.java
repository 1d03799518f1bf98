package app.prefs5;

import com.soldania.R;

/**
 * The layouts of the timesheet screens that their bindings and the timesheet binder mapper name.
 */
public abstract class DataBindingLayoutIds {
  public static final int FRAGMENT_TIMESHEET_LIST = R.layout.fragment_timesheet_list;

  public static final int FRAGMENT_TIMESHEET_WEEK = R.layout.fragment_timesheet_week;

  public static final int fragment_timesheet_day = R.layout.fragment_timesheet_day;

  public static final int ti_activity_form = R.layout.fragment_timesheet_day_break;

  public static final int fragment_timesheet_estimated_availability_dialog =
      R.layout.fragment_timesheet_estimated_availability_dialog;
}
