/*
 * Maps the names used by shared use cases and dialogs to R.string ids, which callers resolve
 * through the resources. This class shares its simple name with resources.StringRes, so the import
 * decides which one a caller reads.
 */
package res;

import com.soldania.R;

/**
 * String resources of the shared use cases and dialogs.
 */
public abstract class StringRes {
  public static int copiedToClipboard = R.string.profile_copied_to_clipboard;

  public static int applicationsTitle = R.string.applications_title;

  /**
   * The tab labels go left to right: to be completed, applied, closed.
   */
  public static int leftTabLabel = R.string.applications_tab_to_be_completed;

  public static int middleTabLabel = R.string.applications_tab_applied;

  public static int rightTabLabel = R.string.applications_tab_closed;

  public static int jobOfferCardSubtitle = R.string.applications_job_offer_card_subtitle;

  /**
   * The discard dialog's title and message resolve to the applications empty-state strings.
   */
  public static int discardDialogTitle = R.string.applications_empty_title;

  public static int discardDialogMessage = R.string.applications_empty_cta;

  public static int applicationDetailCta = R.string.applications_detail_cancel;

  public static int timesheetSectionTitle = R.string.timesheet_list_empty_title;

  public static int timesheetSectionMessage = R.string.timesheet_list_empty_cta;

  public static int timesheet_detailsItem_legal_age = R.string.timesheet_details_item_legal_age;

  // The country and language confirm dialogs (com.soldania.feature.locale).
  public static int change_country_confirm_message = R.string.settings_change_country_confirm_message;

  public static int change_country_confirm = R.string.settings_change_country_confirm;

  public static int change_language_confirm_message = R.string.settings_change_language_confirm_message;

  public static int change_language_confirm = R.string.settings_change_language_confirm;

  /**
   * Same id as resources.StringRes.cancel.
   */
  public static int cancel = R.string.settings_cancel;

  // The certificate dates' dialogs (AllSameDateDialog, PickCertificateDateDialog).
  public static int allSameDateMessage = R.string.certificate_date_input_all_same;

  /**
   * The confirm and cancel labels belong to the all-same-date prompt.
   */
  public static int confirmLabel = R.string.certificate_date_input_all_same_confirm;

  public static int cancelLabel = R.string.certificate_date_input_all_same_cancel;

  public static int pickDateTitle = R.string.certificate_date_label;

  // The success sheet of a declared delay (showcase.navigation.ShowcaseDeepLinkRouter).
  public static int holyDay_end = R.string.success_delay_declare_message;
}
