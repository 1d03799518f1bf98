/*
 * Binds each field name to one generated R.string id, so code reads the id through this class and
 * turns it into text through Android Resources where it is shown. The fields are not final, so
 * each read fetches the value stored at that moment instead of a constant copied into the reading
 * code. Several field names differ from their resource names, and a few ids appear under two
 * names. Counted forms such as the labour, pay slip and poleEmploi counts come as three separate
 * string ids, not as one plurals resource.
 */
package strings;

import com.soldania.R;

/**
 * String resources of the screens built from the View UI kit.
 */
public abstract class StringRes {
  /**
   * Upper-case names sit beside camelCase and snake_case ones in this class, and no alias links
   * the styles, so each field must be used exactly as it is written.
   */
  public static int BONUSES_TITLE = R.string.views_bonuses_title;

  public static int CERTIFICATES_TITLE = R.string.views_certificates_title;

  public static int CHIPS_TITLE = R.string.views_chips_title;

  /**
   * CONTACT_MAIN and CONTACT_SUB follow the same MAIN/SUB pattern as DOCUMENTS, LANGUAGES,
   * PREFERENCES, REFERRAL and HEALTH_SECURITY: each pair is two separate ids, a main text and its
   * subtext.
   */
  public static int CONTACT_MAIN = R.string.views_contact_main;

  public static int CONTACT_SUB = R.string.views_contact_sub;

  /**
   * The contact_call_ fields keep their resource names unchanged and lack the views_ prefix that
   * most ids here carry; renaming such a resource means changing the right-hand side here too.
   */
  public static int contact_call_availability_title = R.string.contact_call_availability_title;

  public static int contact_call_phone_title = R.string.contact_call_phone_title;

  public static int contact_call_phone_placeholder = R.string.contact_call_phone_placeholder;

  public static int contact_call_message_title = R.string.contact_call_message_title;

  public static int contact_call_message_placeholder = R.string.contact_call_message_placeholder;

  public static int contact_call_file_title = R.string.contact_call_file_title;

  public static int contact_call_file_add = R.string.contact_call_file_add;

  public static int contact_call_file_chip = R.string.contact_call_file_chip;

  public static int contact_call_cta = R.string.contact_call_cta;

  public static int DOCUMENTS_MAIN = R.string.views_documents_main;

  public static int DOCUMENTS_SUB = R.string.views_documents_sub;

  /**
   * Unlike its neighbours, EXPERIENCES has no MAIN or SUB suffix and no partner field.
   */
  public static int EXPERIENCES = R.string.views_experiences;

  public static int FIRST_TITLE = R.string.views_first_title;

  /**
   * Holds the same id as StringIds.profileHealthTitle, so both fields always resolve to the same
   * text.
   */
  public static int HEALTH_SECURITY_MAIN = R.string.views_health_security_main;

  public static int HEALTH_SECURITY_SUB = R.string.views_health_security_sub;

  public static int LANGUAGES_MAIN = R.string.views_languages_main;

  public static int LANGUAGES_SUB = R.string.views_languages_sub;

  public static int MANAGE_DETAILS = R.string.views_manage_details;

  public static int PREFERENCES_MAIN = R.string.views_preferences_main;

  public static int PREFERENCES_SUB = R.string.views_preferences_sub;

  public static int REFERRAL_MAIN = R.string.views_referral_main;

  public static int REFERRAL_SUB = R.string.views_referral_sub;

  public static int SALARY_TITLE = R.string.views_salary_title;

  /**
   * views_second_title is also held by secondTitle further down; both fields give the same id and
   * the same text.
   */
  public static int SECOND_TITLE = R.string.views_second_title;

  public static int TEXT_TITLE = R.string.views_text_title;

  public static int THIRD_TITLE = R.string.views_third_title;

  public static int addBreakTitle = R.string.views_add_break_title;

  public static int addHourTitle = R.string.views_add_hour_title;

  public static int add_resume_completed = R.string.views_add_resume_completed;

  public static int add_resume_in_progress = R.string.views_add_resume_in_progress;

  public static int advertisingDescription = R.string.views_advertising_description;

  public static int advertisingTitle = R.string.views_advertising_title;

  /**
   * The field name and the resource name differ here, as they do for cookiePreferencesTitle, the
   * medicalVisitRqth fields, the personalDocument fields and cetTitle. To find one of these texts
   * in the resource files, search for the resource name, not for the field name.
   */
  public static int securityTrainingListTitle = R.string.views_alri_dor_list_title;

  public static int answerNo = R.string.views_answer_no;

  public static int answerYes = R.string.views_answer_yes;

  public static int basicRowSubtitle = R.string.views_basic_row_subtitle;

  public static int basicRowTitle = R.string.views_basic_row_title;

  public static int birthdayPickerDescription = R.string.views_birthday_picker_description;

  // The address category menu (PickAddressCategoryDialog).
  public static int addressCategoryMenuTitle = R.string.profile_address_category_title;

  /**
   * Home and residence are two separate ids under the menu title above, and both come from the
   * profile_ resources rather than the views_ set.
   */
  public static int addressCategoryHome = R.string.profile_address_category_home;

  public static int addressCategoryResidence = R.string.profile_address_category_residence;

  public static int cookiePreferencesTitle = R.string.views_bravo_lor_title;

  public static int breakEndTitle = R.string.views_break_end_title;

  public static int breakTitle = R.string.views_break_title;

  /**
   * The off and on labels are two ids; this class holds no toggle state, so the caller reads one
   * or the other.
   */
  public static int buttonLabelOff = R.string.views_button_label_off;

  public static int buttonLabelOn = R.string.views_button_label_on;

  /**
   * cancel holds views_cancel, while cancelLabel just below holds a different id, so the two
   * fields are not interchangeable.
   */
  public static int cancel = R.string.views_cancel;

  // The referral step's validate button (app.ui.binding5.LoadingFormBindingImpl).
  public static int cancelLabel = R.string.verify_referral_submit;

  /**
   * Only this cash advance id carries the views_ prefix; the three status ids below use the bare
   * cash_advance_status_ names.
   */
  public static int cash_advance_home_title = R.string.views_cash_advance_home_title;

  /**
   * Accepted, processing and refused are one id per status; the step that maps a status value to
   * one of them happens where they are read.
   */
  public static int cash_advance_status_accepted = R.string.cash_advance_status_accepted;

  public static int cash_advance_status_processing = R.string.cash_advance_status_processing;

  public static int cash_advance_status_refused = R.string.cash_advance_status_refused;

  public static int categoryTitleLabour = R.string.views_category_title_labour;

  public static int categoryTitlePay = R.string.views_category_title_pay;

  public static int categoryTitlePoleEmploi = R.string.views_category_title_pole_emploi;

  public static int cetOperationListTitle = R.string.views_cet_operation_list_title;

  public static int cetSubscribeAlternativeLink = R.string.views_cet_subscribe_alternative_link;

  public static int cetSubscribeCta = R.string.views_cet_subscribe_cta;

  /**
   * Three pages, each with a description id and a title id; the six fields are independent, so
   * another page would need another pair here.
   */
  public static int cetSubscribeFirstPageDescription = R.string.views_cet_subscribe_first_page_description;

  public static int cetSubscribeFirstPageTitle = R.string.views_cet_subscribe_first_page_title;

  public static int cetSubscribeSecondPageDescription = R.string.views_cet_subscribe_second_page_description;

  public static int cetSubscribeSecondPageTitle = R.string.views_cet_subscribe_second_page_title;

  public static int cetSubscribeThirdPageDescription = R.string.views_cet_subscribe_third_page_description;

  public static int cetSubscribeThirdPageTitle = R.string.views_cet_subscribe_third_page_title;

  public static int cet_withdraw_request_cta = R.string.views_cet_withdraw_request_cta;

  /**
   * The chat dialog texts come in sets: expired has a message and a confirm label, while idle and
   * keep each have a message with continue and end labels.
   */
  public static int chatExpiredConfirm = R.string.views_chat_expired_confirm;

  public static int chatExpiredMessage = R.string.views_chat_expired_message;

  public static int chatIdleContinue = R.string.views_chat_idle_continue;

  public static int chatIdleEnd = R.string.views_chat_idle_end;

  public static int chatIdleMessage = R.string.views_chat_idle_message;

  public static int chatKeepContinue = R.string.views_chat_keep_continue;

  public static int chatKeepEnd = R.string.views_chat_keep_end;

  public static int chatKeepMessage = R.string.views_chat_keep_message;

  public static int chat_title = R.string.views_chat_title;

  public static int confirm = R.string.views_confirm;

  public static int confirmDelete = R.string.views_confirm_delete;

  public static int confirmNoBreakMessage = R.string.views_confirm_no_break_message;

  public static int confirmNoBreakTitle = R.string.views_confirm_no_break_title;

  public static int contactByEmailText = R.string.views_contact_by_email_text;

  public static int contactCallToAction = R.string.views_contact_call_to_action;

  public static int contactDefaultText = R.string.views_contact_default_text;

  public static int contactPhone = R.string.views_contact_phone;

  public static int contactSuccessDescription = R.string.views_contact_success_description;

  public static int contactSuccessTitle = R.string.views_contact_success_title;

  public static int contactTitle = R.string.views_contact_title;

  public static int continueCtaLabel = R.string.views_continue_cta_label;

  public static int contractHomeTitle = R.string.views_contract_home_title;

  public static int cookiePolicy = R.string.views_cookie_policy;

  public static int countryLanguageCta = R.string.views_country_language_cta;

  public static int countryLanguageSubtitle = R.string.views_country_language_subtitle;

  public static int countryLanguageTitle = R.string.views_country_language_title;

  public static int countrySectionTitle = R.string.views_country_section_title;

  public static int ctaLabel = R.string.views_cta_label;

  public static int ctaPairDescription = R.string.views_cta_pair_description;

  public static int ctaPairPrimaryLabel = R.string.views_cta_pair_primary_label;

  public static int ctaPairSecondaryLabel = R.string.views_cta_pair_secondary_label;

  public static int ctaText = R.string.views_cta_text;

  /**
   * Email and phone deduplication each have four ids (log in, message, sign up, title), and the
   * two sets mirror each other field for field.
   */
  public static int deduplicateEmailLogIn = R.string.views_deduplicate_email_log_in;

  public static int deduplicateEmailMessage = R.string.views_deduplicate_email_message;

  public static int deduplicateEmailSignUp = R.string.views_deduplicate_email_sign_up;

  public static int deduplicateEmailTitle = R.string.views_deduplicate_email_title;

  public static int deduplicatePhoneLogIn = R.string.views_deduplicate_phone_log_in;

  public static int deduplicatePhoneMessage = R.string.views_deduplicate_phone_message;

  public static int deduplicatePhoneSignUp = R.string.views_deduplicate_phone_sign_up;

  public static int deduplicatePhoneTitle = R.string.views_deduplicate_phone_title;

  public static int deduplicationLeaveMessage = R.string.views_deduplication_leave_message;

  public static int deduplicationLeaveTitle = R.string.views_deduplication_leave_title;

  public static int defaultTitle = R.string.views_default_title;

  public static int degreeContent = R.string.views_degree_content;

  public static int degreeTitle = R.string.views_degree_title;

  public static int deleteLanguageMessage = R.string.views_delete_language_message;

  public static int deleteLanguageTitle = R.string.views_delete_language_title;

  public static int detailRowDescription = R.string.views_detail_row_description;

  public static int directSupportSubtitle = R.string.views_direct_support_subtitle;

  public static int directSupportTitle = R.string.views_direct_support_title;

  /**
   * Eleven doc_instruction_ ids, each a separate instruction text; the class gives them no order
   * or grouping, so any list of them is built where they are read.
   */
  public static int doc_instruction_blur = R.string.views_doc_instruction_blur;

  public static int doc_instruction_can_work = R.string.views_doc_instruction_can_work;

  public static int doc_instruction_face_visible = R.string.views_doc_instruction_face_visible;

  public static int doc_instruction_from_ue = R.string.views_doc_instruction_from_ue;

  public static int doc_instruction_less_one_year = R.string.views_doc_instruction_less_one_year;

  public static int doc_instruction_lightning = R.string.views_doc_instruction_lightning;

  public static int doc_instruction_name_surname = R.string.views_doc_instruction_name_surname;

  public static int doc_instruction_no_copy = R.string.views_doc_instruction_no_copy;

  public static int doc_instruction_readable = R.string.views_doc_instruction_readable;

  public static int doc_instruction_valid = R.string.views_doc_instruction_valid;

  public static int doc_instruction_vta_visible = R.string.views_doc_instruction_vta_visible;

  public static int documentDate = R.string.views_document_date;

  public static int documentHomeTitle = R.string.views_document_home_title;

  public static int downloadAllTitle = R.string.views_download_all_title;

  public static int drivingLicenseContent = R.string.views_driving_license_content;

  public static int drivingLicenseTitle = R.string.views_driving_license_title;

  public static int emailCtaLabel = R.string.views_email_cta_label;

  public static int emailDescription = R.string.views_email_description;

  public static int errorTitle = R.string.views_error_title;

  /**
   * Essentials, functional, and marketing and analytics each have a title id and a description id,
   * making three parallel pairs.
   */
  public static int essentialsDescription = R.string.views_essentials_description;

  public static int essentialsTitle = R.string.views_essentials_title;

  public static int filter_title = R.string.views_filter_title;

  public static int flow_media_confirm_loading = R.string.views_flow_media_confirm_loading;

  public static int functionalDescription = R.string.views_functional_description;

  public static int functionalTitle = R.string.views_functional_title;

  /**
   * Gender code one and code two each carry a title and a description, and genderMenuDescription
   * adds one more id for the menu itself, five ids in all.
   */
  public static int genderCodeOneDescription = R.string.views_gender_code_one_description;

  public static int genderCodeOneTitle = R.string.views_gender_code_one_title;

  public static int genderCodeTwoDescription = R.string.views_gender_code_two_description;

  public static int genderCodeTwoTitle = R.string.views_gender_code_two_title;

  public static int genderMenuDescription = R.string.views_gender_menu_description;

  /**
   * Primary and secondary health rows each have a title and a subtitle, while
   * healthImportedDescription and healthSectionTitle stand alone.
   */
  public static int healthImportedDescription = R.string.views_health_imported_description;

  public static int healthPrimarySubtitle = R.string.views_health_primary_subtitle;

  public static int healthPrimaryTitle = R.string.views_health_primary_title;

  public static int healthSecondarySubtitle = R.string.views_health_secondary_subtitle;

  public static int healthSecondaryTitle = R.string.views_health_secondary_title;

  public static int healthSectionTitle = R.string.views_health_section_title;

  public static int help = R.string.views_help;

  public static int hourEndTitle = R.string.views_hour_end_title;

  public static int hourTitle = R.string.views_hour_title;

  /**
   * Three ids for an IBAN that was not extracted: a description, a message and a title.
   */
  public static int ibanNotExtractedDescription = R.string.views_iban_not_extracted_description;

  public static int ibanNotExtractedMessage = R.string.views_iban_not_extracted_message;

  public static int ibanNotExtractedTitle = R.string.views_iban_not_extracted_title;

  public static int instructionAcknowledgeMessage = R.string.views_instruction_acknowledge_message;

  public static int instructionAcknowledgeTitle = R.string.views_instruction_acknowledge_title;

  public static int invalidAddress = R.string.views_invalid_address;

  public static int invalidEmail = R.string.views_invalid_email;

  public static int invalidName = R.string.views_invalid_name;

  public static int invalidPhone = R.string.views_invalid_phone;

  /**
   * Job offer ids fall into three groups: labels (applied, closed, offline, to be completed),
   * statuses (applied, default, to be completed, unavailable) and three tab titles. Labels and
   * statuses are distinct ids even where their names match.
   */
  public static int job_offer_label_applied = R.string.views_job_offer_label_applied;

  public static int job_offer_label_closed = R.string.views_job_offer_label_closed;

  public static int job_offer_label_offline = R.string.views_job_offer_label_offline;

  public static int job_offer_label_to_be_completed = R.string.views_job_offer_label_to_be_completed;

  public static int job_offer_status_applied = R.string.views_job_offer_status_applied;

  public static int job_offer_status_default = R.string.views_job_offer_status_default;

  public static int job_offer_status_to_be_completed = R.string.views_job_offer_status_to_be_completed;

  public static int job_offer_status_unavailable = R.string.views_job_offer_status_unavailable;

  public static int job_offer_tab_first = R.string.views_job_offer_tab_first;

  public static int job_offer_tab_second = R.string.views_job_offer_tab_second;

  public static int job_offer_tab_third = R.string.views_job_offer_tab_third;

  /**
   * One, few and many forms are separate ids, and paySlipCount and poleEmploiCount follow the same
   * triple pattern; the fields are ordered Few, Many, One, not by count.
   */
  public static int labourCountFew = R.string.views_labour_count_few;

  public static int labourCountMany = R.string.views_labour_count_many;

  public static int labourCountOne = R.string.views_labour_count_one;

  public static int languageSectionTitle = R.string.views_language_section_title;

  public static int languagesTitle = R.string.views_languages_title;

  public static int leaveAction = R.string.views_leave_action;

  public static int locationNotFoundMessage = R.string.views_location_not_found_message;

  public static int marketingAndAnalyticsDescription = R.string.views_marketing_and_analytics_description;

  public static int marketingAndAnalyticsTitle = R.string.views_marketing_and_analytics_title;

  public static int missing_content_error = R.string.views_missing_content_error;

  public static int nameNotFoundMessage = R.string.views_name_not_found_message;

  public static int nameNotFoundTitle = R.string.views_name_not_found_title;

  /**
   * The three medicalVisitRqth fields hold views_norvo_lor_rqth_ ids, which are the names the
   * resource files use.
   */
  public static int medicalVisitRqthCta = R.string.views_norvo_lor_rqth_cta;

  public static int medicalVisitRqthInfo = R.string.views_norvo_lor_rqth_info;

  public static int medicalVisitRqthTitle = R.string.views_norvo_lor_rqth_title;

  public static int numberedRowTitle = R.string.views_numbered_row_title;

  public static int personalDocumentContent = R.string.views_obve_dor_content;

  public static int personalDocumentTitle = R.string.views_obve_dor_title;

  public static int offStatusSubtitle = R.string.views_off_status_subtitle;

  public static int offSwitchTitle = R.string.views_off_switch_title;

  public static int openDocument = R.string.views_open_document;

  public static int paySlipCountFew = R.string.views_pay_slip_count_few;

  public static int paySlipCountMany = R.string.views_pay_slip_count_many;

  public static int paySlipCountOne = R.string.views_pay_slip_count_one;

  public static int payslipAmountCaption = R.string.views_payslip_amount_caption;

  public static int payslipAmountTitle = R.string.views_payslip_amount_title;

  /**
   * The payslip CTA pair is separate from ctaPairPrimaryLabel and ctaPairSecondaryLabel above and
   * from the generic primaryCtaLabel and secondaryCtaLabel below.
   */
  public static int payslipPrimaryCta = R.string.views_payslip_primary_cta;

  public static int payslipSecondaryCta = R.string.views_payslip_secondary_cta;

  public static int pickCorrection = R.string.views_pick_correction;

  public static int pickInstruction = R.string.views_pick_instruction;

  public static int placeholderTitle = R.string.views_placeholder_title;

  public static int poleEmploiCountFew = R.string.views_pole_emploi_count_few;

  public static int poleEmploiCountMany = R.string.views_pole_emploi_count_many;

  public static int poleEmploiCountOne = R.string.views_pole_emploi_count_one;

  public static int primaryCtaLabel = R.string.views_primary_cta_label;

  public static int progressFormat = R.string.views_progress_format;

  public static int referralTitle = R.string.views_referral_title;

  public static int reimbursementHistoryDetailTitle = R.string.views_reimbursement_history_detail_title;

  /**
   * resetPasswordNote stands apart from the three resetPasswordSent ids, which cover the CTA
   * label, description and title of the sent state.
   */
  public static int resetPasswordNote = R.string.views_reset_password_note;

  public static int resetPasswordSentCtaLabel = R.string.views_reset_password_sent_cta_label;

  public static int resetPasswordSentDescription = R.string.views_reset_password_sent_description;

  public static int resetPasswordSentTitle = R.string.views_reset_password_sent_title;

  /**
   * Retry has a CTA label, a description and a title: three ids that form one set.
   */
  public static int retryCtaLabel = R.string.views_retry_cta_label;

  public static int retryDescription = R.string.views_retry_description;

  public static int retryTitle = R.string.views_retry_title;

  /**
   * A second name for views_second_title, alongside SECOND_TITLE.
   */
  public static int secondTitle = R.string.views_second_title;

  public static int secondaryCtaLabel = R.string.views_secondary_cta_label;

  public static int sectionTitle = R.string.views_section_title;

  /**
   * These three security_training_ ids carry the views_ prefix; the result ids below come from
   * alri_dor_result_ resources instead.
   */
  public static int security_training_button = R.string.views_security_training_button;

  public static int security_training_form_access = R.string.views_security_training_form_access;

  public static int security_training_text = R.string.views_security_training_text;
  // A quiz's result page (app.showcase.draberel.SecurityTrainingShowcaseFactory), by status.
  public static int security_training_title = R.string.alri_dor_result_title;
  public static int security_training_description = R.string.alri_dor_result_description;
  /**
   * Blocked and failed each add their own title and description pair to the default pair above, so
   * another status would need another pair here.
   */
  public static int security_training_blocked_title = R.string.alri_dor_result_blocked_title;
  public static int security_training_blocked_description = R.string.alri_dor_result_blocked_description;
  public static int security_training_failed_title = R.string.alri_dor_result_failed_title;
  public static int security_training_failed_description = R.string.alri_dor_result_failed_description;

  /**
   * The sign-up email check has a description and two labels, primary and secondary.
   */
  public static int signUpCheckEmailDescription = R.string.views_sign_up_check_email_description;

  public static int signUpCheckEmailPrimaryLabel = R.string.views_sign_up_check_email_primary_label;

  public static int signUpCheckEmailSecondaryLabel = R.string.views_sign_up_check_email_secondary_label;

  public static int startSectionTitle = R.string.views_start_section_title;

  public static int stayAction = R.string.views_stay_action;

  public static int subtitle = R.string.views_subtitle;

  public static int timeEntryOffReasonTitle = R.string.views_time_entry_off_reason_title;

  public static int timeEntryTitle = R.string.views_time_entry_title;

  public static int timesheet_estimated_availability_coming = R.string.views_timesheet_estimated_availability_coming;

  public static int timesheet_estimated_availability_creating = R.string.views_timesheet_estimated_availability_creating;

  public static int timesheet_estimated_availability_title = R.string.views_timesheet_estimated_availability_title;

  /**
   * title, subtitle, titleSubtitle, defaultTitle and TEXT_TITLE are distinct ids despite their
   * similar names, so picking one by name alone can show a different text.
   */
  public static int title = R.string.views_title;

  public static int titleSectionButton = R.string.views_title_section_button;

  public static int titleSectionTitle = R.string.views_title_section_title;

  public static int titleSubtitle = R.string.views_title_subtitle;

  public static int updateDocument = R.string.views_update_document;

  /**
   * cetTitle holds views_valle_tec_title; search the resources by that name, not by cet.
   */
  public static int cetTitle = R.string.views_valle_tec_title;

  /**
   * Points to missions_history_title, outside the views_ set, and is a different id from
   * CommonStrings.historyTitle, which holds common_history_title.
   */
  public static int my_missions_history_title = R.string.missions_history_title;
}
