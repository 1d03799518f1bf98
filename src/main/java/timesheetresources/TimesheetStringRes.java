package timesheetresources;

import com.soldania.R;

/**
 * The timesheet week dialogs' own strings: their action and the descriptions read out for them.
 */
public abstract class TimesheetStringRes {
  public static int generic_do_not_show_again = R.string.generic_do_not_show_again;
  public static int confirm_leave_timesheet_dialog_description = R.string.confirm_leave_timesheet_dialog_description;
  public static int confirm_validate_timesheet_dialog_description = R.string.confirm_validate_timesheet_dialog_description;
  public static int confirm_validate_timesheet_dispute_dialog_description = R.string.confirm_validate_timesheet_dispute_dialog_description;
}
