/*
 * Exposes the string resource ids for a dialog's neutral button and for the leave-without-saving
 * prompt as static fields.
 */
package commonstrings;

import com.soldania.R;

/**
 * String resources shared by the app's dialogs.
 */
public abstract class CommonStrings {
  public static int stringNeutral = R.string.uikit_dialog_neutral;

  /**
   * These four ids make up one prompt: its title, message, confirm label and cancel label.
   */
  public static int stringLeaveTitle = R.string.uikit_leave_without_saving_title;

  public static int stringLeaveMessage = R.string.uikit_leave_without_saving_message;

  public static int stringLeaveConfirm = R.string.uikit_leave_without_saving_confirm;

  public static int stringLeaveCancel = R.string.uikit_leave_without_saving_cancel;
}
