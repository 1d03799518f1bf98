/*
 * Gathers string resource ids into static int fields, grouped by the screen whose code reads them,
 * so callers refer to a field rather than to the resource itself. Each field starts as the id of
 * one string resource. Nothing in this class changes them, and some fields share one id.
 */
package app.strings;

/**
 * String resource ids. Fields are public and not final.
 */
public abstract class StringRes {
  // The document collection's type picker (DocCollectionDocumentTypeAutocompleteViewModel), by flow.
  public static int FLOW_ID_TITLE = com.soldania.R.string.doc_collection_type_id_title;
  /**
   * The other flow's title, kept as a separate resource from the ID title.
   */
  public static int FLOW_VITAL_TITLE = com.soldania.R.string.doc_collection_type_vital_title;
  // The incomplete certificate's title card (app.ui.binding2.CellBindingImpl).
  public static int titleFormat = com.soldania.R.string.certificate_incomplete_title;
  // The medical absence showcase (app.absence.AbsencePageBuilder).
  public static int absenceShowcaseTitle = com.soldania.R.string.absence_medical_showcase_title;
  public static int absenceShowcaseSubtitle = com.soldania.R.string.absence_medical_showcase_subtitle;
  public static int absenceShowcaseCta = com.soldania.R.string.absence_medical_showcase_cta;
  /**
   * The primary and secondary call-to-action ids are separate resources from absenceShowcaseCta.
   */
  public static int absenceShowcasePrimaryCta = com.soldania.R.string.absence_medical_showcase_primary_cta;
  public static int absenceShowcaseSecondaryCta = com.soldania.R.string.absence_medical_showcase_secondary_cta;
  // The ID card's date pickers (PickDocumentDateDialog).
  public static int issueDateTitle = com.soldania.R.string.doc_collection_input_id_issue_date;
  /**
   * Issue and expiration dates use two different title resources.
   */
  public static int expirationDateTitle = com.soldania.R.string.doc_collection_input_id_expiration_date;
  // The cash advance withdrawal details (ui.stem.StemSectionList).
  public static int sectionTitle = R.string.cash_advance_withdraw_title;
  public static int sectionDescription = R.string.cash_advance_withdraw_description;
  public static int sectionRowLabel = R.string.cash_advance_withdraw_row;
  /**
   * These fields hold signup_password_* ids: a variant and a default title, a format with its
   * argument, and text/highlight pairs for the secondary and tertiary buttons.
   */
  public static int titleVariant = R.string.signup_password_title_variant;
  public static int titleDefault = R.string.signup_password_title;
  public static int statusFormat = R.string.signup_password_cet_format;
  /**
   * The argument is a string resource of its own, separate from the format it fills.
   */
  public static int statusArgument = R.string.signup_password_cet_argument;
  public static int secondaryButtonText = R.string.signup_password_faq_text;
  public static int secondaryButtonHighlight = R.string.signup_password_faq_link;
  public static int tertiaryButtonText = R.string.signup_password_terms_text;
  public static int tertiaryButtonHighlight = R.string.signup_password_terms_link;
  public static int titleViewText = R.string.signup_password_job_reference;
  /**
   * Unlike its neighbours, this id comes from the signup_phone resources.
   */
  public static int summaryTitle = R.string.signup_phone_title;
  /**
   * These two fields use snake_case, unlike the camel-case fields around them.
   */
  public static int showcase_title = R.string.success_onboarding_title;
  public static int showcase_message = R.string.success_onboarding_message;
  public static int close = R.string.stringClose;
  // A preferences form's cells (app.caltanex.WorkerPreferencesFormStemFactory): a file chip's label and
  // the accessibility keys of its number, date and accessory fields.
  public static int chipLabel = com.soldania.R.string.profile_form_file_chip;
  /**
   * All four keys hold the same resource id, so they compare equal; reassigning one field changes
   * only that field.
   */
  public static int intKey = com.soldania.R.string.uikit_accessibility_input_composed;
  public static int floatKey = com.soldania.R.string.uikit_accessibility_input_composed;
  public static int dateKey = com.soldania.R.string.uikit_accessibility_input_composed;
  public static int rightAccessoryKey = com.soldania.R.string.uikit_accessibility_input_composed;
  /**
   * The contract amendment's title, body and call to action, in that order.
   */
  public static int stemTitle = R.string.contracts_amendment_title;
  public static int stemBody = R.string.contracts_amendment_body;
  public static int stemCta = R.string.contracts_amendment_cta;
  // The payslip detail's download messages (app.labels.StringResourceLabels).
  public static int labelTitle = com.soldania.R.string.payslip_downloaded;
  public static int labelSubtitle = com.soldania.R.string.payslip_labour_certificate_downloaded;
  public static int labelHint = com.soldania.R.string.payslip_pole_emploi_certificate_downloaded;
  public static int labelMessage = com.soldania.R.string.payslip_documents_downloaded;

  // The job alert list (app.jobalert.JobOfferAlertPage).
  public static int jobAlertEmptyStateTitle = com.soldania.R.string.joboffers_alert_empty_title;
  public static int jobAlertEmptyStateText = com.soldania.R.string.joboffers_alert_empty_text;
  /**
   * The no-notification state has its own title, text and action, apart from the empty state's
   * title and text.
   */
  public static int jobAlertNoNotificationTitle = com.soldania.R.string.joboffers_alert_no_notification_title;
  public static int jobAlertNoNotificationText = com.soldania.R.string.joboffers_alert_no_notification_text;
  public static int jobAlertNoNotificationAction = com.soldania.R.string.joboffers_alert_no_notification_action;
  /**
   * Two toggle labels, for off and on, followed by the delete label.
   */
  public static int jobAlertToggleOff = com.soldania.R.string.joboffers_alert_toggle_off;
  public static int jobAlertToggleOn = com.soldania.R.string.joboffers_alert_toggle_on;
  public static int jobAlertDelete = com.soldania.R.string.joboffers_alert_delete;
  /**
   * The medical visit request's title, info, yes and no answers, and call to action.
   */
  public static int medicalVisitTitle = com.soldania.R.string.norvolor_request_title;
  public static int medicalVisitInfo = com.soldania.R.string.norvolor_request_info;
  public static int medicalVisitYes = com.soldania.R.string.norvolor_request_yes;
  public static int medicalVisitNo = com.soldania.R.string.norvolor_request_no;
  public static int medicalVisitCta = com.soldania.R.string.norvolor_request_cta;
  // The emergency contact page's title (ProfileContactEmergencyFragment).
  public static int profileContactEmergencyTitle = com.soldania.R.string.contact_emergency_title;
  // The certificate dates' page title (ActionSheetBindingImpl).
  public static int noteText = com.soldania.R.string.certificate_date_input_title;
  // The job feed's page (app.joboffer.JobOfferPageBuilder).
  public static int defaultChipFirst = com.soldania.R.string.feed_chip_contract;
  /**
   * The five default chips, in order from first to fifth.
   */
  public static int defaultChipSecond = com.soldania.R.string.feed_chip_location;
  public static int defaultChipThird = com.soldania.R.string.feed_chip_experience;
  public static int defaultChipFourth = com.soldania.R.string.feed_chip_new;
  public static int defaultChipFifth = com.soldania.R.string.feed_chip_job;
  /**
   * The feed's save-search button, header subtitle and suggestions title.
   */
  public static int fabButtonText = com.soldania.R.string.feed_save_search;
  public static int headerSubtitle = com.soldania.R.string.feed_header_subtitle;
  public static int suggestionsTitle = com.soldania.R.string.feed_suggestions_title;
}
