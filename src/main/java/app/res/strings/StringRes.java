/*
 * Collects Android string and plurals resource ids for the auth, document, IBAN, job offer,
 * timesheet, mission, medical visit, tutorial and security training screens as public static int
 * fields. The values are set at class load and are not final, so they are not compile-time
 * constants, and a reassignment reaches every later reader. The class shares its simple name with
 * app.res.StringRes and app.resources.StringRes, so a file that needs two of them must qualify at
 * least one by package. Several fields point at the same resource as other fields here or in those
 * classes.
 */
package app.res.strings;

import com.soldania.R;

/**
 * String resources of the auth screens.
 */
public abstract class StringRes {
  /**
   * Reads auth_log_in_ds, while its accessibility counterpart is the separate
   * auth_log_in_ds_accessibility id in AccessibilityStrings, so the two texts are edited apart.
   */
  public static int log_in_ds = R.string.auth_log_in_ds;

  // The personal documents (app.obvedor): a document's date, the toolbar's add action, the type picker's title.
  public static int documentDateLabel = R.string.views_document_date;
  public static int personalDocumentsAdd = R.string.personal_documents_add;
  public static int personalDocumentsTitle = R.string.personal_documents_autocomplete_title;

  // The IBAN input (app.ui.iban.IbanFormStemFactory).
  public static int ibanFormTitlePrimary = R.string.iban_input_title_processed;
  public static int ibanFormTitleSecondary = R.string.iban_input_title;
  /**
   * ibanInfoFieldLabel and ibanBicFieldLabel reuse the document_ labels that app.res.StringRes
   * holds as ibanLabel and bicLabel, so the input form and the document view show one wording.
   */
  public static int ibanInfoFieldLabel = R.string.document_iban_label;
  public static int ibanInfoFieldSupportingText = R.string.iban_input_iban_help;
  public static int ibanBicFieldLabel = R.string.document_bic_label;
  public static int ibanNameFieldLabel = R.string.iban_input_owner_label;
  public static int ibanNameFieldNotEditableText = R.string.iban_input_owner_not_editable;
  public static int ibanSubmitCta = R.string.iban_input_save;
  public static int ibanInputBlocInfoText = R.string.iban_input_info;
  // The IBAN and holder fields are described by their labels.
  public static int ibanInfoFieldAccessibility = R.string.document_iban_label;
  public static int ibanNameFieldAccessibility = R.string.iban_input_owner_label;

  // The job offer location page (app.joboffer2.JobOfferLocationStemFactory).
  public static int locationPrimaryCta = R.string.job_offer_location_confirm;
  public static int locationSecondaryCta = R.string.job_offer_location_change;
  public static int statusTitleInside = R.string.job_offer_location_title_inside;
  public static int statusTitleOutside = R.string.job_offer_location_title_outside;
  public static int statusDescInside = R.string.job_offer_location_desc_inside;
  public static int statusDescOutside = R.string.job_offer_location_desc_outside;
  public static int locationLabelInside = R.string.job_offer_location_label_inside;
  public static int locationLabelOutside = R.string.job_offer_location_label_outside;

  // The timesheet day's button (app.databinding2.ListToolbarBindingImpl).
  public static int buttonLabelDeclarative = R.string.timesheet_day_declare;
  public static int buttonLabelDefault = R.string.timesheet_day_save;

  // The timesheet break editor (app.databinding2.ProfileFormBindingImpl).
  public static int breakTitleNew = R.string.timesheet_break_title_new;
  public static int breakTitleEdit = R.string.timesheet_break_title_edit;
  /**
   * The break editor's start and end titles reuse the timesheet day's start and end resources, so
   * rewording the day titles rewords the break editor too; only the new and edit titles are
   * break-specific.
   */
  public static int breakStartTitle = R.string.timesheet_day_start_title;
  public static int breakEndTitle = R.string.timesheet_day_end_title;

  // Rows of the absence/delay hub (app.ralrefen.AbsenceLatePageBuilder).
  public static int absenceTitle = R.string.ralrefen_home_absence_title;
  public static int absenceDescription = R.string.ralrefen_home_absence_description;
  public static int delayTitle = R.string.ralrefen_home_delay_title;
  public static int delayDescription = R.string.ralrefen_home_delay_description;

  public static int lottie_welcome_header_description = R.string.auth_lottie_welcome_header_description;

  // Mission status labels of the mission card (MissionStatusMappers).
  public static int missionPreSelected = R.string.welcome_mission_pre_selected;
  public static int missionRunning = R.string.welcome_mission_running;
  public static int missionComing = R.string.welcome_mission_coming;
  public static int missionDone = R.string.welcome_mission_done;
  public static int missionCancelled = R.string.welcome_mission_cancelled;
  public static int missionRejected = R.string.welcome_mission_rejected;

  // Application status labels of the application detail card (ApplicationDetailStatusMappers).
  public static int applicationPending = R.string.uikit_application_pending;
  public static int applicationDone = R.string.uikit_application_done;
  public static int applicationToDo = R.string.uikit_application_to_do;
  public static int applicationComing = R.string.uikit_application_coming;

  public static int workerContactTitle = R.string.contact_worker_title;
  public static int workerContactSubtitle = R.string.contact_worker_subtitle;
  public static int emergencyContactTitle = R.string.contact_emergency_title;
  public static int emergencyContactSubtitle = R.string.contact_emergency_subtitle;
  // The reimbursement detail's receipt buttons: one receipt, or each of several by number.
  public static int nd = R.string.reimbursement_detail_receipt;
  public static int od = R.string.reimbursement_detail_receipt_numbered;
  // The CET operation rows' titles.
  public static int cetCashInTitle = R.string.cet_operation_cash_in;
  public static int cetCashOutTitle = R.string.cet_operation_cash_out;
  public static int cetInterestTitle = R.string.cet_operation_interest;
  // The medical visit's pending convocation page (app.norvolor.convocation.ConvocationPendingPageBuilder).
  public static int medicalVisitConvocationPendingTitle = R.string.norvolor_convocation_pending_title;
  public static int medicalVisitConvocationPendingParagraph = R.string.norvolor_convocation_pending_paragraph;
  public static int medicalVisitConvocationPendingInfo = R.string.norvolor_convocation_pending_info;
  public static int medicalVisitConvocationPendingCta = R.string.norvolor_convocation_pending_cta;
  public static int medicalVisitConvocationTitle = R.string.norvolor_convocation_title;
  public static int medicalVisitConvocationParagraph = R.string.norvolor_convocation_paragraph;
  public static int medicalVisitConvocationInfo = R.string.norvolor_convocation_info;
  public static int medicalVisitConvocationDate = R.string.norvolor_convocation_date;
  public static int medicalVisitConvocationAddress = R.string.norvolor_convocation_address;
  public static int medicalVisitConvocationImpediment = R.string.norvolor_convocation_impediment;
  public static int medicalVisitConvocationCancel = R.string.norvolor_convocation_cancel;
  public static int medicalVisitConvocationDownloaded = R.string.norvolor_convocation_downloaded;

  // The tutorial and re-engagement modals (app.tutorial.TutorialModalConfigs).
  public static int currentXpCta = R.string.tutorial_current_xp_cta;
  public static int currentXpDescription = R.string.tutorial_current_xp_description;
  public static int currentXpSecondaryCta = R.string.tutorial_current_xp_secondary_cta;
  public static int currentXpTitle = R.string.tutorial_current_xp_title;
  public static int recentXpCta = R.string.tutorial_recent_xp_cta;
  public static int recentXpLeftLabel = R.string.tutorial_recent_xp_left_label;
  public static int recentXpLeftSublabel = R.string.tutorial_recent_xp_left_sublabel;
  public static int recentXpRightLabel = R.string.tutorial_recent_xp_right_label;
  public static int recentXpRightSublabel = R.string.tutorial_recent_xp_right_sublabel;
  public static int recentXpTitle = R.string.tutorial_recent_xp_title;
  public static int shiftStep1Cta = R.string.tutorial_shift_step1_cta;
  public static int shiftStep1LeftLabel = R.string.tutorial_shift_step1_left_label;
  public static int shiftStep1LeftSublabel = R.string.tutorial_shift_step1_left_sublabel;
  public static int shiftStep1RightSublabel = R.string.tutorial_shift_step1_right_sublabel;
  public static int shiftStep1Title = R.string.tutorial_shift_step1_title;
  public static int shiftStep2Cta = R.string.tutorial_shift_step2_cta;
  public static int shiftStep2LeftSublabel = R.string.tutorial_shift_step2_left_sublabel;
  public static int shiftStep2RightSublabel = R.string.tutorial_shift_step2_right_sublabel;
  public static int shiftStep2Title = R.string.tutorial_shift_step2_title;
  public static int shiftStep3Cta = R.string.tutorial_shift_step3_cta;
  public static int shiftStep3LeftSublabel = R.string.tutorial_shift_step3_left_sublabel;
  public static int shiftStep3RightSublabel = R.string.tutorial_shift_step3_right_sublabel;
  public static int shiftStep3SecondaryCta = R.string.tutorial_shift_step3_secondary_cta;
  public static int shiftStep3Title = R.string.tutorial_shift_step3_title;
  // The salary dispute page's rows (dranetia.SalaryEstimationDetailDisputeSection).
  public static int titleRowText = R.string.salary_dispute_add_file;
  public static int fileRowText = R.string.salary_dispute_file;
  public static int blocInfoTitle = R.string.salary_dispute_info_title;
  public static int blocInfoContent = R.string.salary_dispute_info_content;
  // The security-training list's rows (app.security.training.SecurityTrainingListPresenter).
  public static int securityTrainingExpired = R.string.training_expired;
  /**
   * This is a plurals id, not a string id, so it must be read with getQuantityString(id, quantity,
   * ...), which picks the entry for the quantity under the locale's plural rules; the expired text
   * above shares training_expired with app.res.StringRes.
   */
  public static int securityTrainingScore = R.plurals.alri_dor_score;
  // The success sheet of a cancelled occupational-health appointment (app.showcase.link.ShowcaseDeepLinkRouter).
  public static int showcaseTitle = R.string.success_norvolor_appointment_cancel_title;
  public static int showcaseMessage = R.string.success_norvolor_appointment_cancel_message;

  // The ended quiz's error sheet (app.showcase.title.TitleStemPage, SecurityTrainingQuizPresenter).
  public static int titlePageTitle = R.string.alri_dor_quiz_ended_title;
  public static int titlePageSubtitle = R.string.alri_dor_quiz_ended_subtitle;

  // The security quiz's disclaimer page (app.draberel.SecurityTrainingShowcaseProvider).
  public static int titleRes = R.string.alri_dor_disclaimer_title;
  public static int descriptionRes = R.string.alri_dor_disclaimer_description;
  public static int ctaRes = R.string.alri_dor_disclaimer_cta;
  public static int ctaSecondaryRes = R.string.alri_dor_disclaimer_cta_secondary;
  // The cash-advance request's CTA (app.databinding.form.FormBindingImpl).
  public static int submitLabel = R.string.cash_advance_ask_cta;
}
