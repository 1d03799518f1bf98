/*
 * Lists Android string and plurals resource ids for the View UI kit's rows, pages, chat actions,
 * document statuses, consent, permission messages and face match as public static int fields, set
 * at class load and not final. Every field reads a views_-prefixed resource except providedText,
 * which reads a cv_ resource. Some ids are held twice under two spellings, camel case and snake
 * case, so either spelling may be used and both change together. The class shares its simple name
 * StringRes with classes in app.res and app.res.strings, so imports must pick one by package.
 */
package app.resources;

import com.soldania.R;

/**
 * String resources of the View UI kit's pages and rows.
 */
public abstract class StringRes {
  /**
   * addedBubbleLabel, needAddBubbleLabel, needReviewBubbleLabel and reviewBubbleLabel are four
   * distinct resources, so each kind of bubble is worded on its own.
   */
  public static int addedBubbleLabel = R.string.views_added_bubble_label;

  public static int cashAdvanceActionTitle = R.string.views_cash_advance_action_title;

  public static int cashAdvanceCta = R.string.views_cash_advance_cta;

  public static int cashAdvanceHeaderArrow = R.string.views_cash_advance_header_arrow;

  public static int cashAdvanceHeaderLabel = R.string.views_cash_advance_header_label;

  public static int cashAdvanceListDescription = R.string.views_cash_advance_list_description;

  public static int cashAdvanceListTitle = R.string.views_cash_advance_list_title;

  public static int cash_advance_showcase_title = R.string.views_cash_advance_showcase_title;

  public static int cash_advance_showcase_message = R.string.views_cash_advance_showcase_message;

  public static int certificateAddSubtitle = R.string.views_certificate_add_subtitle;

  public static int certificateAddTitle = R.string.views_certificate_add_title;

  public static int certificateButton = R.string.views_certificate_button;

  public static int certificateRequired = R.string.views_certificate_required;

  public static int certificateListTitle = R.string.views_certificate_list_title;

  public static int certificateNamesFormat = R.string.views_certificate_names_format;

  public static int certificateRowText = R.string.views_certificate_row_text;

  public static int certificateSectionTitle = R.string.views_certificate_section_title;

  public static int certificateTitle = R.string.views_certificate_title;

  public static int certificate_autocomplete_headline = R.string.views_certificate_autocomplete_headline;

  /**
   * The single and multiple section titles are two plain strings, not a plurals resource, so any
   * choice between them by count happens in code, outside Android's plural rules.
   */
  public static int certificate_section_title_multiple = R.string.views_certificate_section_title_multiple;

  public static int certificate_section_title_single = R.string.views_certificate_section_title_single;

  /**
   * The chat action fields group by name into six finance shortcuts, three mission shortcuts and
   * six my_account shortcuts, plus absence, contracts, escalation and late; each reads its own
   * resource.
   */
  public static int chat_action_absence = R.string.views_chat_action_absence;

  public static int chat_action_contracts = R.string.views_chat_action_contracts;

  public static int chat_action_escalation = R.string.views_chat_action_escalation;

  public static int chat_action_finance_cash_advances = R.string.views_chat_action_finance_cash_advances;

  public static int chat_action_finance_cet = R.string.views_chat_action_finance_cet;

  public static int chat_action_finance_payslips = R.string.views_chat_action_finance_payslips;

  public static int chat_action_finance_reimbursements = R.string.views_chat_action_finance_reimbursements;

  public static int chat_action_finance_salary_estimation = R.string.views_chat_action_finance_salary_estimation;

  public static int chat_action_finance_timesheets = R.string.views_chat_action_finance_timesheets;

  public static int chat_action_late = R.string.views_chat_action_late;

  public static int chat_action_mission_my_application = R.string.views_chat_action_mission_my_application;

  public static int chat_action_mission_my_mission = R.string.views_chat_action_mission_my_mission;

  public static int chat_action_mission_search = R.string.views_chat_action_mission_search;

  public static int chat_action_my_account_certificates = R.string.views_chat_action_my_account_certificates;

  public static int chat_action_my_account_cv = R.string.views_chat_action_my_account_cv;

  public static int chat_action_my_account_documents = R.string.views_chat_action_my_account_documents;

  public static int chat_action_my_account_info = R.string.views_chat_action_my_account_info;

  public static int chat_action_my_account_preferences = R.string.views_chat_action_my_account_preferences;

  public static int chat_action_my_account_security_trainings = R.string.views_chat_action_my_account_security_trainings;

  public static int chat_input_label = R.string.views_chat_input_label;

  public static int claims_list_title = R.string.views_claims_list_title;

  /**
   * common_done and common_next read resources that are not tied to one page, so a rewording
   * reaches every page that uses them.
   */
  public static int common_done = R.string.views_common_done;

  public static int common_next = R.string.views_common_next;

  public static int consent_cta = R.string.views_consent_cta;

  public static int consent_secondary_cta = R.string.views_consent_secondary_cta;

  public static int consent_subtitle = R.string.views_consent_subtitle;

  /**
   * The terms label and the terms link are separate resources, so the link text is edited apart
   * from the label.
   */
  public static int consent_terms_label = R.string.views_consent_terms_label;

  public static int consent_terms_link = R.string.views_consent_terms_link;

  public static int consent_title = R.string.views_consent_title;

  public static int ctaAction = R.string.views_cta_action;

  public static int ctaSkip = R.string.views_cta_skip;

  public static int ctaText = R.string.views_cta_text;

  public static int currentExperienceDates = R.string.views_current_experience_dates;

  // The message of an experience that the server refuses (WorkerExperienceViewModel, StringTextProvider).
  public static int providedText = R.string.cv_experience_refused;

  public static int deleteDocumentCancel = R.string.views_delete_document_cancel;

  public static int deleteDocumentConfirm = R.string.views_delete_document_confirm;

  public static int deleteDocumentMessage = R.string.views_delete_document_message;

  public static int deleteDocumentTitle = R.string.views_delete_document_title;

  public static int disabilityPreviewTitle = R.string.views_disability_preview_title;

  /**
   * The ID and vital card steps each have a title, a description and a button resource, and the
   * validated state has its own title and message.
   */
  public static int doc_collection_id_button = R.string.views_doc_collection_id_button;

  public static int doc_collection_id_description = R.string.views_doc_collection_id_description;

  public static int doc_collection_id_title = R.string.views_doc_collection_id_title;

  public static int doc_collection_validated_message = R.string.views_doc_collection_validated_message;

  public static int doc_collection_validated_title = R.string.views_doc_collection_validated_title;

  public static int doc_collection_vital_button = R.string.views_doc_collection_vital_button;

  public static int doc_collection_vital_description = R.string.views_doc_collection_vital_description;

  public static int doc_collection_vital_title = R.string.views_doc_collection_vital_title;

  /**
   * Seven document statuses map one to one onto seven resources: blocked, expired, incomplete,
   * invalid, processing, required and validated.
   */
  public static int document_status_blocked = R.string.views_document_status_blocked;

  public static int document_status_expired = R.string.views_document_status_expired;

  public static int document_status_incomplete = R.string.views_document_status_incomplete;

  public static int document_status_invalid = R.string.views_document_status_invalid;

  public static int document_status_processing = R.string.views_document_status_processing;

  public static int document_status_required = R.string.views_document_status_required;

  public static int document_status_validated = R.string.views_document_status_validated;

  public static int drivingLicenceButton = R.string.views_driving_licence_button;

  public static int drivingLicenceTitle = R.string.views_driving_licence_title;

  public static int durationHoursMinutes = R.string.views_duration_hours_minutes;

  public static int emptyBlocAction = R.string.views_empty_bloc_action;

  public static int emptyBlocText = R.string.views_empty_bloc_text;

  public static int emptyBlocTitle = R.string.views_empty_bloc_title;

  /**
   * experienceDateRange and experience_date_range hold the same id, as do experienceSectionTitle
   * and experience_section_title; experienceSinceDate and experience_date_since do not, since they
   * read two separate resources, views_experience_since_date and views_experience_date_since.
   */
  public static int experienceDateRange = R.string.views_experience_date_range;

  public static int experienceSectionTitle = R.string.views_experience_section_title;

  public static int experienceSinceDate = R.string.views_experience_since_date;

  public static int experience_date_range = R.string.views_experience_date_range;

  public static int experience_date_since = R.string.views_experience_date_since;

  public static int experience_section_description = R.string.views_experience_section_description;

  public static int experience_section_title = R.string.views_experience_section_title;

  /**
   * This is a plurals id and must go through getQuantityString(id, quantity, ...) so the quantity
   * picks the entry; experiencesDescriptionEmpty is a plain string with its own text outside those
   * plural rules.
   */
  public static int experiencesDescription = R.plurals.views_experiences_description;

  public static int experiencesDescriptionEmpty = R.string.views_experiences_description_empty;

  public static int experiencesTitle = R.string.views_experiences_title;

  /**
   * Both review fields are plurals ids as well, so the title and the description each need a
   * quantity when read.
   */
  public static int experiencesToReviewDescription = R.plurals.views_experiences_to_review_description;

  public static int experiencesToReviewTitle = R.plurals.views_experiences_to_review_title;

  public static int faceCaptureTitle = R.string.views_face_capture_title;

  public static int genericErrorMessage = R.string.views_generic_error_message;

  public static int headerSubtitle = R.string.views_header_subtitle;

  public static int headerTitle = R.string.views_header_title;

  public static int homeSubtitle = R.string.views_home_subtitle;

  public static int homeTitle = R.string.views_home_title;

  public static int isNewNo = R.string.views_is_new_no;

  public static int isNewSectionTitle = R.string.views_is_new_section_title;

  public static int isNewYes = R.string.views_is_new_yes;

  public static int cvReviewButton = R.string.views_jalve_vex_button;

  public static int locationFieldAccessibility = R.string.views_location_field_accessibility;

  public static int locationFieldLabel = R.string.views_location_field_label;

  public static int locationSectionTitle = R.string.views_location_section_title;

  public static int missingDocumentText = R.string.views_missing_document_text;

  public static int missionTypeSectionTitle = R.string.views_mission_type_section_title;

  public static int needAddBubbleLabel = R.string.views_need_add_bubble_label;

  public static int needAddDatedSubtitle = R.string.views_need_add_dated_subtitle;

  public static int needAddSubtitle = R.string.views_need_add_subtitle;

  public static int needAddTitle = R.string.views_need_add_title;

  public static int needReviewBubbleLabel = R.string.views_need_review_bubble_label;

  public static int noStreetText = R.string.views_no_street_text;

  public static int noticeTitle = R.string.views_notice_title;

  public static int otherTitle = R.string.views_other_title;

  public static int pastExperienceDates = R.string.views_past_experience_dates;

  /**
   * There is one denial message per permission, five in all: camera, contacts, location, read
   * storage and write storage.
   */
  public static int permissionDeniedCamera = R.string.views_permission_denied_camera;

  public static int permissionDeniedContacts = R.string.views_permission_denied_contacts;

  public static int permissionDeniedLocation = R.string.views_permission_denied_location;

  public static int permissionDeniedReadStorage = R.string.views_permission_denied_read_storage;

  public static int permissionDeniedWriteStorage = R.string.views_permission_denied_write_storage;

  /**
   * The perso_interimaires_tab_absences_ fields cover an empty-state row title and subtitle, four
   * statuses and a sticky CTA; their names match the resource names after the views_ prefix.
   */
  public static int perso_interimaires_tab_absences_empty_state_row_subtitle = R.string.views_perso_interimaires_tab_absences_empty_state_row_subtitle;

  public static int perso_interimaires_tab_absences_empty_state_row_title = R.string.views_perso_interimaires_tab_absences_empty_state_row_title;

  public static int perso_interimaires_tab_absences_status_cancelled = R.string.views_perso_interimaires_tab_absences_status_cancelled;

  public static int perso_interimaires_tab_absences_status_to_justify = R.string.views_perso_interimaires_tab_absences_status_to_justify;

  public static int perso_interimaires_tab_absences_status_to_review = R.string.views_perso_interimaires_tab_absences_status_to_review;

  public static int perso_interimaires_tab_absences_status_validated = R.string.views_perso_interimaires_tab_absences_status_validated;

  public static int perso_interimaires_tab_absences_sticky_cta_label = R.string.views_perso_interimaires_tab_absences_sticky_cta_label;

  public static int primaryCta = R.string.views_primary_cta;

  public static int radiusLabel = R.string.views_radius_label;

  public static int radiusSectionTitle = R.string.views_radius_section_title;

  public static int requirementSectionTitle = R.string.views_requirement_section_title;

  public static int resume_review_empty_cta = R.string.views_resume_review_empty_cta;

  public static int resume_review_empty_description = R.string.views_resume_review_empty_description;

  public static int resume_review_empty_title = R.string.views_resume_review_empty_title;

  public static int reviewBubbleLabel = R.string.views_review_bubble_label;

  public static int reviewCtaLabel = R.string.views_review_cta_label;

  public static int reviewStatusDatedSubtitle = R.string.views_review_status_dated_subtitle;

  public static int reviewStatusSubtitle = R.string.views_review_status_subtitle;

  public static int reviewStatusTitle = R.string.views_review_status_title;

  public static int scheduleLabelFirst = R.string.views_schedule_label_first;

  public static int scheduleLabelSecond = R.string.views_schedule_label_second;

  public static int secondaryCta = R.string.views_secondary_cta;

  /**
   * The secondary CTA has its own accessibility resource, unlike the IBAN fields in
   * app.res.strings.StringRes that reuse their labels, so its spoken text can differ from its
   * visible one.
   */
  public static int secondaryCtaAccessibility = R.string.views_secondary_cta_accessibility;

  public static int secondaryCtaText = R.string.views_secondary_cta_text;

  public static int sectionSubtitle = R.string.views_section_subtitle;

  public static int sectionTitle = R.string.views_section_title;

  public static int share_title = R.string.views_share_title;

  /**
   * These are three plain strings rather than one plurals resource, so the code reading them has
   * to pick one by count itself, and languages whose plural forms go beyond zero, one and other
   * get no extra form.
   */
  public static int showResultsOne = R.string.views_show_results_one;

  public static int showResultsOther = R.string.views_show_results_other;

  public static int showResultsZero = R.string.views_show_results_zero;

  public static int showcaseSearchHint = R.string.views_showcase_search_hint;

  /**
   * showcaseTitle and showcase_title hold the same id, while the showcaseTitle in
   * app.res.strings.StringRes holds a different one, so the imported class decides which title a
   * page gets.
   */
  public static int showcaseTitle = R.string.views_showcase_title;

  public static int showcase_description = R.string.views_showcase_description;

  public static int showcase_title = R.string.views_showcase_title;

  public static int skipText = R.string.views_skip_text;

  public static int stepProgressFormat = R.string.views_step_progress_format;

  /**
   * stickyCtaLabel also exists in app.res.StringRes with a different resource,
   * profile_coordinates_save, so the import decides which one a reference reads.
   */
  public static int stickyCtaLabel = R.string.views_sticky_cta_label;

  public static int support_email_subject = R.string.views_support_email_subject;

  public static int timeRangeFormat = R.string.views_time_range_format;

  public static int timeRangeJoin = R.string.views_time_range_join;

  public static int titleEmail = R.string.views_title_email;

  public static int titlePhone = R.string.views_title_phone;

  /**
   * The reject and valid buttons read two resources and the photo and video titles two more, so
   * each decision and each capture kind is worded on its own.
   */
  public static int worker_page_face_match_analysing = R.string.views_worker_page_face_match_analysing;

  public static int worker_page_face_match_button_reject = R.string.views_worker_page_face_match_button_reject;

  public static int worker_page_face_match_button_valid = R.string.views_worker_page_face_match_button_valid;

  public static int worker_page_face_match_photo_title = R.string.views_worker_page_face_match_photo_title;

  public static int worker_page_face_match_video_title = R.string.views_worker_page_face_match_video_title;
}
