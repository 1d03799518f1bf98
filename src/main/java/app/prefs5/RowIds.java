package app.prefs5;

import com.soldania.R;

/**
 * The timesheet day's row ids (TimesheetDayCellFactory; TimesheetDayFragment tells its rows apart by
 * them) and the descriptions of its dialogs.
 */
public abstract class RowIds {
  public static final int startRow = R.id.cell_start;

  public static final int endRow = R.id.cell_end;

  public static final int noDataRow = R.id.cell_add_break;

  public static final int switchRow = R.id.cell_off_switch;

  public static final int confirmNoBreakDescription = R.string.views_confirm_no_break_title;

  public static final int offReasonItemDescription = R.string.timesheet_day_off_reason_item_description;

  public static final int offReasonPickerDescription = R.string.timesheet_day_off_reason_picker_description;

  /** The break editor's start and end rows (TimesheetDayBreakFragment). */
  public static final int _selected = R.string.timesheet_day_start_title;

  public static final int minus = R.string.timesheet_day_end_title;
}
