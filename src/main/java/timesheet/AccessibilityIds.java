package timesheet;

import strings.StringRes;

/**
 * The descriptions of the time entry day editor's rows (TimeEntryDetailDayController): each row is
 * described by its title, the hour or break index given as the description's argument.
 */
public final class AccessibilityIds {
  private AccessibilityIds() {}

  public static final int hourRow = StringRes.hourTitle;
  public static final int hourEndRow = StringRes.hourEndTitle;
  public static final int breakRow = StringRes.breakTitle;
  public static final int breakEndRow = StringRes.breakEndTitle;
  public static final int startSection = StringRes.startSectionTitle;
  public static final int section = StringRes.sectionTitle;
  public static final int offStatus = StringRes.offStatusSubtitle;
  public static final int addHour = StringRes.addHourTitle;
  public static final int addBreak = StringRes.addBreakTitle;
}
