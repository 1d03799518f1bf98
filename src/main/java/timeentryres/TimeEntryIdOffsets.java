package timeentryres;

import com.soldania.R;

/**
 * The view ids of a time entry's rows: its header, and the day sheet's history and update-hours
 * buttons (the sheet tells its buttons apart by them).
 */
public abstract class TimeEntryIdOffsets {
  public static int header = R.id.time_entry_header;

  public static int timeEntryHistoryCta = R.id.time_entry_history_cta;

  public static int timeEntryUpdateHoursCta = R.id.time_entry_update_hours_cta;
}
