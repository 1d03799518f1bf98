package timeentryres;

import com.soldania.R;

/**
 * The view ids of a time entry's rows: its header, and the day sheet's history and update-hours
 * buttons (the sheet tells its buttons apart by them); then the day editor's rows, which its
 * fragment tells apart by them (an hour's section is hourBase + its index, a break's breakBase +
 * its index + 1000).
 */
public abstract class TimeEntryIdOffsets {
  public static int header = R.id.time_entry_header;

  public static int timeEntryHistoryCta = R.id.time_entry_history_cta;

  public static int timeEntryUpdateHoursCta = R.id.time_entry_update_hours_cta;

  public static int addHour = R.id.time_entry_add_hour;

  public static int addBreak = R.id.time_entry_add_break;

  public static int offSwitch = R.id.time_entry_off_switch;

  public static int offReason = R.id.time_entry_off_reason;

  public static int cta = R.id.time_entry_cta;

  public static int hourBase = 10_000;

  public static int breakBase = 20_000;
}
