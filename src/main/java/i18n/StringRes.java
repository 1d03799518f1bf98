/*
 * Holds the UI kit dialogs' string resource ids as static fields set from R.string when the class
 * loads; they are not final, so callers read the field at run time instead of a constant inlined
 * when compiled.
 */
package i18n;

import com.soldania.R;

/**
 * String resources of the UI kit's ready-made dialogs.
 */
public abstract class StringRes {
  public static int cancel = R.string.uikit_cancel;

  /**
   * This is the first of three method titles, read alongside secondMethodTitle and
   * thirdMethodTitle.
   */
  public static int firstMethodTitle = R.string.uikit_first_method_title;

  public static int locationNotEnabledAction = R.string.uikit_location_not_enabled_action;

  public static int locationNotEnabledMessage = R.string.uikit_location_not_enabled_message;

  public static int locationNotEnabledTitle = R.string.uikit_location_not_enabled_title;

  public static int locationProgressTitle = R.string.uikit_location_progress_title;

  public static int openMapTitle = R.string.uikit_open_map_title;

  /**
   * The permission rationale uses this default message with the title, dismiss and settings
   * strings below.
   */
  public static int permissionRationaleDefaultMessage = R.string.uikit_permission_rationale_default_message;

  public static int permissionRationaleDismiss = R.string.uikit_permission_rationale_dismiss;

  public static int permissionRationaleSettings = R.string.uikit_permission_rationale_settings;

  public static int permissionRationaleTitle = R.string.uikit_permission_rationale_title;

  public static int requestProgressTitle = R.string.uikit_request_progress_title;

  public static int secondMethodTitle = R.string.uikit_second_method_title;

  public static int showRouteTitle = R.string.uikit_show_route_title;

  public static int thirdMethodTitle = R.string.uikit_third_method_title;

  public static int timePickerDescription = R.string.uikit_time_picker_description;

  public static int uploadProgressTitle = R.string.uikit_upload_progress_title;
}
