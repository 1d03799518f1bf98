/*
 * Maps names used across many screens to R.string ids, grouped by the comments: in-app update,
 * success sheets, job-title autocomplete, timesheet rows, the absence form, reimbursement,
 * referral, settings, account dialogs, preferences, timesheet week dialogs, face match, CV degree
 * and experience, salary dispute and help center. Callers resolve the int through the resources.
 * AbsenceLateViewModel imports this class, not res.StringRes, which has the same simple name.
 */
package resources;

import com.soldania.R;

/**
 * Strings of the in-app update prompt that the home's start-up policy shows.
 */
public abstract class StringRes {
  /**
   * Title of the in-app update prompt; its message, confirm and cancel labels come after the
   * absence form strings.
   */
  public static int inAppUpdateReadyTitle = R.string.home_in_app_update_ready_title;

  // The success sheet of an acknowledged instruction (showcase2.ShowcaseRouteHandler, success/instruction).
  public static int missionShowcaseTitle = R.string.success_instruction_title;
  /**
   * Message paired with missionShowcaseTitle on the same sheet.
   */
  public static int missionShowcaseMessage = R.string.success_instruction_message;
  // The job-title autocomplete (job.autocomplete.JobTitlePresenter, JobFormAutocompletePresenter):
  // its header row, then the titles of its history and suggestion sections.
  public static int ai_chat_field_job_offer_job_title_history = R.string.ai_chat_field_job_offer_job_title_history;
  /**
   * The history and suggestion section titles follow the header row's string.
   */
  public static int hirer_mission_job_offer_job_title_history_title = R.string.hirer_mission_job_offer_job_title_history_title;
  public static int hirer_mission_job_offer_job_title_suggestions_title = R.string.hirer_mission_job_offer_job_title_suggestions_title;

  // The timesheet day's rows (timesheet.day.TimesheetDayCellFactory).
  public static int breakTitle = R.string.views_break_title;
  /**
   * The break row's time range, shown alongside breakTitle.
   */
  public static int breakTimeRange = R.string.timesheet_day_break_time_range;
  public static int dayStartTitle = R.string.timesheet_day_start_title;
  public static int dayEndTitle = R.string.timesheet_day_end_title;
  /**
   * The start row's subtitle resolves to the next-day string.
   */
  public static int dayStartSubtitle = R.string.timesheet_day_next_day;
  public static int noDataTitle = R.string.views_add_break_title;
  public static int switchTitle = R.string.views_off_switch_title;

  // The absence declaration form (ralrefen.viewmodel.AbsenceDeclareForm).
  public static int formTitle = R.string.absence_declare_title;
  /**
   * Shown under formTitle, which AbsenceLateViewModel also uses as its empty-state title.
   */
  public static int formSubtitle = R.string.absence_declare_subtitle;
  /**
   * The start date's section title and description resolve to one string id, as do the end date's
   * pair and the reason's pair below.
   */
  public static int dropdownSectionTitle = R.string.absence_declare_start_date;
  public static int dropdownDescription = R.string.absence_declare_start_date;
  public static int noteDropdownSectionTitle = R.string.absence_declare_end_date;
  public static int noteDropdownDescription = R.string.absence_declare_end_date;
  /**
   * Error string for the end date field.
   */
  public static int noteDropdownError = R.string.absence_declare_end_date_error;
  public static int secondDropdownSectionTitle = R.string.absence_declare_reason;
  public static int secondDropdownDescription = R.string.absence_declare_reason;
  public static int submitButton = R.string.absence_declare_cta;

  /**
   * The rest of the in-app update prompt that inAppUpdateReadyTitle begins.
   */
  public static int inAppUpdateReadyMessage = R.string.home_in_app_update_ready_message;

  public static int inAppUpdateReadyConfirm = R.string.home_in_app_update_ready_confirm;

  public static int inAppUpdateReadyCancel = R.string.home_in_app_update_ready_cancel;

  public static int minAmountFormat = R.string.cash_advance_min_amount_format;

  /**
   * Titles of the reimbursement home and history screens.
   */
  public static int reimbursementHomeTitle = R.string.reimbursement_home_title;

  public static int reimbursementHistoryTitle = R.string.reimbursement_history_title;

  /**
   * Referral block: title, subtitle, referred-by tooltip and share button.
   */
  public static int referralTitle = R.string.views_referral_title;

  public static int referralSubtitle = R.string.profile_referral_subtitle;

  public static int referredByTooltip = R.string.profile_referral_referred_by;

  public static int referralCta = R.string.profile_referral_share;

  /**
   * Sign-out dialog; its confirm label resolves to the log-out string.
   */
  public static int signOutTitle = R.string.settings_sign_out_title;

  public static int signOutMessage = R.string.settings_sign_out_message;

  public static int signOutConfirm = R.string.settings_log_out;

  /**
   * Soft-delete dialog: title, message and confirm.
   */
  public static int softDeleteTitle = R.string.settings_soft_delete_title;

  public static int softDeleteMessage = R.string.settings_soft_delete_message;

  public static int softDeleteConfirm = R.string.settings_soft_delete_confirm;

  /**
   * Same id as res.StringRes.cancel.
   */
  public static int cancel = R.string.settings_cancel;

  /**
   * The outage title and message are separated by absenceListTitle.
   */
  public static int outageTitle = R.string.shell_outage_title;

  public static int absenceListTitle = R.string.absences_list_title;

  public static int outageMessage = R.string.shell_outage_message;

  /**
   * An account-exists message per sign-in provider, plus sign-in and other-social strings.
   */
  public static int accountExistsFacebook = R.string.dialogs_account_exists_facebook;

  public static int accountExistsGoogle = R.string.dialogs_account_exists_google;

  public static int accountExistsApple = R.string.dialogs_account_exists_apple;

  public static int accountExistsSignIn = R.string.dialogs_account_exists_sign_in;

  public static int accountExistsSocialOther = R.string.dialogs_account_exists_social_other;

  public static int providerGoogle = R.string.dialogs_provider_google;

  public static int providerApple = R.string.dialogs_provider_apple;

  public static int missionsTitle = R.string.missions_title;

  // The work preferences hub (ProfilePreferencesFragment) and its rows (app.profile.injection.HomeRowsPage).
  public static int profilePreferencesTitle = R.string.profile_preferences_title;

  /**
   * Each preference row has a title and a description: mission, travel, schedule flexibility and
   * availability.
   */
  public static int missionTitle = R.string.profile_preferences_mission_title;

  public static int missionDescription = R.string.profile_preferences_mission_description;

  public static int travelTitle = R.string.profile_preferences_travel_title;

  public static int travelDescription = R.string.profile_preferences_travel_description;

  public static int scheduleFlexibilityTitle = R.string.profile_preferences_schedule_title;

  public static int scheduleFlexibilityDescription = R.string.profile_preferences_schedule_description;

  public static int availabilityTitle = R.string.profile_preferences_availability_title;

  public static int availabilityDescription = R.string.profile_preferences_availability_description;

  /**
   * Cancel-application dialog: title, confirm and dismiss.
   */
  public static int cancelApplicationTitle = R.string.applications_cancel_title;

  public static int cancelApplicationConfirm = R.string.applications_cancel_confirm;

  public static int cancelApplicationDismiss = R.string.applications_cancel_dismiss;

  public static int jobOfferAlertsTitle = R.string.joboffers_alerts_title;
  public static int jobTreeTitle = R.string.joboffers_drarolix_title;

  // The timesheet week's dialogs (com.soldania.feature.timesheet.details.week.android.dialog).
  public static int timesheet_details_confirm_leave_title = R.string.timesheet_details_confirm_leave_title;
  /**
   * Leave confirmation message; generic_ok and generic_cancel are the shared button labels that
   * follow.
   */
  public static int timesheet_details_confirm_leave_message = R.string.timesheet_details_confirm_leave_message;
  public static int generic_ok = R.string.generic_ok;
  public static int generic_cancel = R.string.generic_cancel;
  /**
   * The validate and validate-with-dispute confirmations each have a message, an OK label and a
   * cancel label.
   */
  public static int timesheet_details_confirm_validate_message = R.string.timesheet_details_confirm_validate_message;
  public static int timesheet_details_confirm_validate_ok = R.string.timesheet_details_confirm_validate_ok;
  public static int timesheet_details_confirm_validate_cancel = R.string.timesheet_details_confirm_validate_cancel;
  public static int timesheet_details_confirm_validate_dispute_message = R.string.timesheet_details_confirm_validate_dispute_message;
  public static int timesheet_details_confirm_validate_dispute_ok = R.string.timesheet_details_confirm_validate_dispute_ok;
  public static int timesheet_details_confirm_validate_dispute_cancel = R.string.timesheet_details_confirm_validate_dispute_cancel;
  /**
   * Specificities disclaimer and straddling-month dialogs.
   */
  public static int timesheet_details_specificities_disclaimer_dialog_title = R.string.timesheet_details_specificities_disclaimer_dialog_title;
  public static int timesheet_details_straddling_month_dialog_title = R.string.timesheet_details_straddling_month_dialog_title;
  public static int timesheet_details_straddling_month_dialog_description = R.string.timesheet_details_straddling_month_dialog_description;

  // The face match's too-old result dialog (FaceMatchTooOldDialog).
  public static int faceMatchTooOldTitle = R.string.facematch_too_old_title;
  /**
   * Positive button of the too-old dialog.
   */
  public static int faceMatchTooOldPositive = R.string.facematch_too_old_positive;

  // Adding a degree (AddDegreeFragment, its binding AddDegreeBinding and dialogs).
  public static int degreeDeleteTitle = R.string.cv_degree_delete_title;
  /**
   * Message of the delete-degree dialog; confirmDelete is its button.
   */
  public static int degreeDeleteMessage = R.string.cv_degree_delete_message;
  public static int confirmDelete = R.string.cv_degree_delete;
  public static int degreeDateTitle = R.string.cv_degree_date_hint;
  /**
   * Required-field errors for degree type, degree name and date.
   */
  public static int degreeTypeRequired = R.string.cv_degree_type_required;
  public static int degreeNameRequired = R.string.cv_degree_name_required;
  public static int dateRequired = R.string.cv_degree_date_required;
  /**
   * Format string for a degree's title.
   */
  public static int degreeTitleFormat = R.string.cv_degree_title_format;
  // Adding an experience (AddExperienceFragment, its binding DetailBinding and dialogs).
  public static int deleteExperienceTitle = R.string.cv_experience_delete_title;
  public static int deleteExperienceMessage = R.string.cv_experience_delete_message;
  /**
   * Start and end date field hints of an experience.
   */
  public static int experienceStartDateTitle = R.string.cv_experience_start_hint;
  public static int experienceEndDateTitle = R.string.cv_experience_end_hint;
  public static int menuSaveContentDescription = R.string.cv_experience_delete;
  public static int resumeReviewSuccessContentDescription = R.string.cv_resume_review_success_a11y;
  // The salary dispute page (ui.binding.FragmentDataBindingImpl).
  public static int actionButtonText = R.string.salary_dispute_send;
  // The salary dispute history's title (SalaryEstimationDetailDisputeHistoryFragment).
  public static int dispute_history_title = R.string.salary_dispute_history_title;
  /**
   * Title of the salary dispute page.
   */
  public static int headerTitle = R.string.salary_dispute_title;
  // The certificate and degree type search (cv.certificate.autocomplete.CertificateDegreeAutocomplete).
  public static int degreeTypeTitle = R.string.certificate_degree_type_title;

  // The title of the help center message screen's sheet of the documents picked (HelpCenterContactMessageFragment).
  public static int pickDocumentMethodTitle = R.string.help_center_contact_message_documents_title;
}
