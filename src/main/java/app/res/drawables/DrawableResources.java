package app.res.drawables;

/**
 * Every field is public, static and non-final, so any code can reassign it at run time. Upper-case
 * letters each have a plain and a 0 field. Lower-case a through g also have a 1 field, and h
 * through z have none. Within each group the values rise with the letter, but with gaps. For
 * example, drawableUpperD is 2131230958 and drawableUpperE is 2131230961, so no value can be
 * computed from a letter's position. Every lower-case plain value is below every upper-case plain
 * value, so alphabetical order is not value order.
 */
public abstract class DrawableResources {
  // The time entry history's hour rows (app.timeentry6.TimeEntryDetailBuilder).
  public static int ic_day = com.soldania.R.drawable.ico_day;

  public static int ic_night = com.soldania.R.drawable.ico_night;

  // The autocomplete toolbar's navigation icon in search mode (back out of it); defaultIcon otherwise.
  public static int searchModeIcon = androidx.appcompat.R.drawable.abc_ic_ab_back_material;

  // A done certificate's mark (app.mission.inject.CertificateAddCellBuilder).
  public static int certificateDone = com.soldania.R.drawable.ico_check_small;

  // The chat input's send icon (app.chatbot.ChatBotController).
  public static int ic_send = com.soldania.R.drawable.ic_send;

  // An address prediction row's icon (app.address.AddressPageBuilder).
  public static int addressIcon = com.soldania.R.drawable.ic_job_offer_location;

  public static int drawableUpperA = 2131230955;

  public static int drawableUpperA0 = 2131231024;

  public static int drawableUpperB = 2131230956;

  public static int drawableUpperB0 = 2131231029;

  public static int drawableUpperC = 2131230957;

  public static int drawableUpperC0 = 2131231030;

  public static int drawableUpperD = 2131230958;

  public static int drawableUpperD0 = 2131231031;

  public static int drawableUpperE = 2131230961;

  public static int drawableUpperE0 = 2131231034;

  public static int drawableUpperF = 2131230962;

  public static int drawableUpperF0 = 2131231035;

  public static int drawableUpperG = 2131230963;

  public static int drawableUpperG0 = 2131231039;

  public static int drawableUpperH = 2131230965;

  public static int drawableUpperH0 = 2131231040;

  public static int drawableUpperI = 2131230966;

  public static int drawableUpperI0 = 2131231041;

  public static int drawableUpperJ = 2131230967;

  public static int drawableUpperJ0 = 2131231042;

  public static int drawableUpperK = 2131230968;

  public static int drawableUpperK0 = 2131231044;

  public static int drawableUpperL = 2131230969;

  public static int drawableUpperL0 = 2131231045;

  public static int drawableUpperM = 2131230970;

  public static int drawableUpperM0 = 2131231046;

  public static int drawableUpperN = 2131230972;

  public static int drawableUpperN0 = 2131231047;

  public static int drawableUpperO = 2131230973;

  public static int drawableUpperO0 = 2131231049;

  public static int drawableUpperP = 2131230974;

  public static int drawableUpperP0 = 2131231050;

  public static int drawableUpperQ = 2131230975;

  public static int drawableUpperQ0 = 2131231051;

  public static int drawableUpperR = 2131230976;

  public static int drawableUpperR0 = 2131231053;

  public static int drawableUpperS = 2131230977;

  public static int drawableUpperS0 = 2131231054;

  public static int drawableUpperT = 2131230978;

  public static int drawableUpperT0 = 2131231055;

  public static int drawableUpperU = 2131230979;

  public static int drawableUpperU0 = 2131231056;

  public static int drawableUpperV = 2131230981;

  public static int drawableUpperV0 = 2131231058;

  public static int drawableUpperW = 2131230982;

  public static int drawableUpperW0 = 2131231062;

  public static int drawableUpperX = 2131230984;

  public static int drawableUpperX0 = 2131231064;

  public static int drawableUpperY = 2131230985;

  public static int drawableUpperY0 = 2131231065;

  public static int drawableUpperZ = 2131230986;

  public static int drawableUpperZ0 = 2131231066;

  public static int drawableLowerA = 2131230918;

  public static int drawableLowerA0 = 2131230987;

  public static int drawableLowerA1 = 2131231067;

  public static int drawableLowerB = 2131230919;

  public static int drawableLowerB0 = 2131230988;

  public static int drawableLowerB1 = 2131231068;

  public static int drawableLowerC = 2131230922;

  public static int drawableLowerC0 = 2131230989;

  public static int drawableLowerC1 = 2131231069;

  public static int drawableLowerD = 2131230923;

  public static int drawableLowerD0 = 2131230990;

  public static int drawableLowerD1 = 2131231070;

  public static int drawableLowerE = 2131230924;

  public static int drawableLowerE0 = 2131230991;

  public static int drawableLowerE1 = 2131231071;

  public static int drawableLowerF = 2131230925;

  public static int drawableLowerF0 = 2131230993;

  public static int drawableLowerF1 = 2131231073;

  public static int drawableLowerG = 2131230926;

  public static int drawableLowerG0 = 2131230994;

  public static int drawableLowerG1 = 2131231074;

  public static int drawableLowerH = 2131230927;

  public static int drawableLowerH0 = 2131230995;

  public static int drawableLowerI = 2131230928;

  public static int drawableLowerI0 = 2131230996;

  public static int drawableLowerJ = 2131230929;

  public static int drawableLowerJ0 = 2131230998;

  public static int drawableLowerK = 2131230930;

  public static int drawableLowerK0 = 2131230999;

  public static int drawableLowerL = 2131230933;

  public static int drawableLowerL0 = 2131231000;

  public static int drawableLowerM = 2131230934;

  public static int drawableLowerM0 = 2131231001;

  public static int drawableLowerN = 2131230935;

  public static int drawableLowerN0 = 2131231002;

  public static int drawableLowerO = 2131230936;

  public static int drawableLowerO0 = 2131231003;

  public static int drawableLowerP = 2131230943;

  public static int drawableLowerP0 = 2131231004;

  public static int drawableLowerQ = 2131230944;

  public static int drawableLowerQ0 = 2131231005;

  public static int drawableLowerR = 2131230945;

  public static int drawableLowerR0 = 2131231006;

  public static int drawableLowerS = 2131230946;

  public static int drawableLowerS0 = 2131231007;

  public static int drawableLowerT = 2131230948;

  public static int drawableLowerT0 = 2131231010;

  public static int drawableLowerU = 2131230949;

  public static int drawableLowerU0 = 2131231011;

  public static int drawableLowerV = 2131230950;

  public static int drawableLowerV0 = 2131231012;

  public static int drawableLowerW = 2131230951;

  public static int drawableLowerW0 = 2131231013;

  public static int drawableLowerX = 2131230952;

  public static int drawableLowerX0 = 2131231021;

  public static int drawableLowerY = 2131230953;

  public static int drawableLowerY0 = 2131231022;

  public static int drawableLowerZ = 2131230954;

  public static int drawableLowerZ0 = 2131231023;

  // Contract and mission status pictos of the cell builders, and the welcome page's language flags.
  public static int contractSigned = com.soldania.R.drawable.welcome_contract_signed;
  public static int contractProcessing = com.soldania.R.drawable.welcome_contract_processing;
  public static int contractError = com.soldania.R.drawable.welcome_contract_error;
  public static int contractToSign = com.soldania.R.drawable.welcome_contract_to_sign;
  public static int missionPreSelected = com.soldania.R.drawable.welcome_mission_pre_selected;
  public static int missionRunning = com.soldania.R.drawable.welcome_mission_running;
  public static int missionComing = com.soldania.R.drawable.welcome_mission_coming;
  public static int missionRejected = com.soldania.R.drawable.welcome_mission_rejected;
  public static int missionFinished = com.soldania.R.drawable.welcome_mission_finished;
  public static int dsi_indicator_primary_side_background_2x = com.soldania.R.drawable.dsi_indicator_primary_side_background_2x;
  public static int ic_blue_attendance = com.soldania.R.drawable.ic_blue_attendance;
  public static int ic_click_24 = com.soldania.R.drawable.ic_click_24;
  // The country picker's flags (the same as the welcome page's), its review-app server row and its dropdowns' arrow.
  public static int flagFrance = com.soldania.R.drawable.dsi_indicator_primary_side_background_2x;
  public static int flagItaly = com.soldania.R.drawable.ic_blue_attendance;
  public static int flagUs = com.soldania.R.drawable.ic_click_24;
  // The job-offer browse screen's flag for other countries and its empty-list warning (app.talrara.JobOfferScreen).
  public static int flagDefault = com.soldania.R.drawable.ic_server;
  public static int iconWarning = com.soldania.R.drawable.home_ds_status_warning;
  public static int serverIcon = com.soldania.R.drawable.ic_server;
  public static int arrow_expand_more = com.soldania.R.drawable.ic_chevron_down;
  // Pictos of the cash advance rows (app.resources.CashAdvanceRowFactory).
  public static int ic_cash_advance_processing = com.soldania.R.drawable.ic_cash_advance_processing;
  public static int ic_cash_advance_accepted = com.soldania.R.drawable.ic_cash_advance_accepted;
  public static int ic_cash_advance_refused = com.soldania.R.drawable.ic_cash_advance_refused;
  // Pictos of the absence/delay hub's rows (app.ralrefen.AbsenceLatePageBuilder).
  public static int icAbsence = com.soldania.R.drawable.ic_ralrefen_absence;
  // The medical absence showcase's illustration (app.absence.AbsencePageBuilder).
  public static int absenceIllustration = com.soldania.R.drawable.absence_medical_illustration;
  public static int icDelay = com.soldania.R.drawable.ic_ralrefen_delay;
  public static int ic_cash_advance_details = com.soldania.R.drawable.ic_cash_advance_details;
  // Pictos of the reimbursement rows by status (app.res.ids.ReimbursementCellMapper).
  public static int rhoDrawableId = com.soldania.R.drawable.ic_cash_advance_processing;
  public static int sigmaDrawableId = com.soldania.R.drawable.ic_cash_advance_accepted;
  public static int nuDrawableId = com.soldania.R.drawable.ic_cash_advance_refused;
  // The CET operation rows' pictos (the cash advance placeholders) and their details icon.
  public static int cashInIcon = com.soldania.R.drawable.ic_cash_advance_accepted;
  public static int cashOutIcon = com.soldania.R.drawable.ic_cash_advance_refused;
  public static int interestIcon = com.soldania.R.drawable.ic_cash_advance_processing;
  public static int descriptionIcon = com.soldania.R.drawable.ic_cash_advance_details;
  // Pictos of the document-capture instructions (showcase.di.DocCaptureCellFactory).
  public static int ic_doc_blur = com.soldania.R.drawable.showcase_doc_blur;
  public static int ic_doc_can_work = com.soldania.R.drawable.showcase_doc_can_work;
  public static int ic_doc_face_visible = com.soldania.R.drawable.showcase_doc_face_visible;
  public static int ic_doc_less_one_year = com.soldania.R.drawable.showcase_doc_less_one_year;
  public static int ic_doc_lightning = com.soldania.R.drawable.showcase_doc_lightning;
  public static int ic_doc_no_copy = com.soldania.R.drawable.showcase_doc_no_copy;
  public static int ic_doc_readable = com.soldania.R.drawable.showcase_doc_readable;
  public static int ic_doc_vta_visible = com.soldania.R.drawable.showcase_doc_vta_visible;
  public static int dsi_indicator_primary_inset_background = com.soldania.R.drawable.dsi_indicator_primary_inset_background;
  // Pictos of the atoms (app.tag): the default icon, the secondary CTA's action and the chip image placeholder.
  public static int defaultIcon = com.soldania.R.drawable.atoms_default_icon;

  public static int actionIcon = com.soldania.R.drawable.atoms_action_icon;

  // Pictos of the direct-support sheet's phone and e-mail rows (ChatContactPageBuilder).
  public static int phoneIcon = com.soldania.R.drawable.ic_call;
  public static int emailIcon = com.soldania.R.drawable.ic_message;

  public static int imagePlaceholder = com.soldania.R.drawable.atoms_image_placeholder;

  // Picto drawn over the map cell's image (app.cell.mapCell).
  public static int mapOverlayIcon = com.soldania.R.drawable.cellsb_map_overlay_icon;

  // Zoom picto over a tappable page illustration (app.cell.PageIllustrationFullscreenIcon).
  public static int zoom_in = com.soldania.R.drawable.cellsa_zoom_in;

  // Search picto of the job offer list header's search field (app.cell.JobOfferListHeader).
  public static int headerSearchIcon = com.soldania.R.drawable.cellsa_header_search_icon;

  // Help picto of the toolbars' help button (deleteicon.HelpIconButton).
  public static int helpIcon = com.soldania.R.drawable.textfield_help_icon;

  // Status pictos of the design system's bloc infos (ds.mapper.StatusMapper).
  public static int statusSuccess = com.soldania.R.drawable.home_ds_status_success;

  public static int statusInfo = com.soldania.R.drawable.home_ds_status_info;

  public static int statusError = com.soldania.R.drawable.home_ds_status_error;

  public static int statusWarning = com.soldania.R.drawable.home_ds_status_warning;

  // Item pictos of the UI kit's menu sheets (OpenMapDialog, PickDocumentMethodDialog).
  public static int openMapIcon = com.soldania.R.drawable.uikit_open_map_icon;

  public static int showRouteIcon = com.soldania.R.drawable.uikit_show_route_icon;

  public static int firstMethodIcon = com.soldania.R.drawable.uikit_first_method_icon;

  public static int secondMethodIcon = com.soldania.R.drawable.uikit_second_method_icon;

  public static int thirdMethodIcon = com.soldania.R.drawable.uikit_third_method_icon;

  /** The info icon of the forgotten-password attempts tooltip. */
  public static int INFO_ICON = com.soldania.R.drawable.login_ic_info;

  /** The contact hub's row pictos. */
  public static int workerContactIcon = com.soldania.R.drawable.ic_tab_profile;
  public static int emergencyContactIcon = com.soldania.R.drawable.home_ds_status_warning;

  /** The help message screen's add-file and file rows and its answer-time bloc. */
  public static int contactMessageRowIcon = com.soldania.R.drawable.uikit_third_method_icon;
  public static int contactMessageFileIcon = com.soldania.R.drawable.ic_payslip_document;
  public static int contactMessageSlaBlocIcon = com.soldania.R.drawable.home_ds_status_info;

  /** The IBAN input's info bloc and the end icon of its holder field (IbanFormStemFactory). */
  public static int infoBlocIcon = com.soldania.R.drawable.home_ds_status_info;

  /** The cash-advance request's info bloc (app.databinding.form.FormBindingImpl). */
  public static int infoCellIcon = com.soldania.R.drawable.home_ds_status_info;

  public static int ibanNameFieldEndIcon = com.soldania.R.drawable.login_ic_info;

  /** The picture of the my-missions page's history card. */
  public static int missionHistoryImage = com.soldania.R.drawable.welcome_mission_finished;

  /** The pictures of the documents home's rows. */
  public static int degreeIcon = com.soldania.R.drawable.ic_document_home_degree;

  public static int drivingLicenseIcon = com.soldania.R.drawable.ic_document_home_driving_licence;

  public static int personalDocumentIcon = com.soldania.R.drawable.ic_document_home_personal;

  // The payslip detail's document rows and its download sheet.
  public static int documentIcon = com.soldania.R.drawable.ic_payslip_document;

  // The document collection's rows: a document being checked.
  public static int processingIcon = com.soldania.R.drawable.ic_cash_advance_processing;

  // A validated document's open-or-update menu (OpenOrUpdateDocumentDialog).
  public static int openDocumentIcon = com.soldania.R.drawable.ic_payslip_document;

  public static int updateDocumentIcon = com.soldania.R.drawable.ic_document_home_personal;

  // The personal documents' status pictos of a section's documents, and a grouped section's row.
  public static int icStatusProcessing = com.soldania.R.drawable.ic_cash_advance_processing;

  public static int icStatusValidated = com.soldania.R.drawable.home_ds_status_success;

  public static int icStatusIncomplete = com.soldania.R.drawable.home_ds_status_warning;

  public static int icStatusError = com.soldania.R.drawable.home_ds_status_error;

  public static int icSection = com.soldania.R.drawable.ic_document_home_personal;

  public static int downloadAllIcon = com.soldania.R.drawable.ic_payslip_download_all;

  // The job offer card's location and salary icons.
  public static int location = com.soldania.R.drawable.ic_job_offer_location;

  public static int salary = com.soldania.R.drawable.ic_job_offer_salary;

  // Pictos of the work preferences hub's rows (app.profile.injection.HomeRowsPage).
  public static int missionIcon = com.soldania.R.drawable.ic_preferences_mission;

  public static int travelIcon = com.soldania.R.drawable.ic_preferences_travel;

  public static int scheduleFlexibilityIcon = com.soldania.R.drawable.ic_preferences_schedule;

  public static int availabilityIcon = com.soldania.R.drawable.ic_preferences_availability;

  // Pictos of the job alert list (app.jobalert.JobOfferAlertPage).
  public static int iconInfo = com.soldania.R.drawable.joboffers_alert_info;
  public static int iconSwipeEnabled = com.soldania.R.drawable.joboffers_alert_on;
  public static int iconSwipeDisabled = com.soldania.R.drawable.joboffers_alert_off;
  public static int iconDelete = com.soldania.R.drawable.joboffers_alert_delete;

  // Pictos of the health and safety rows (app.profile.inject.HealthSection).
  public static int healthPrimaryImage = com.soldania.R.drawable.ic_document_home_personal;
  public static int healthSecondaryImage = com.soldania.R.drawable.home_ds_status_info;
  // Picto of the pending convocation's warning block (app.norvolor.convocation.ConvocationPendingPageBuilder).
  public static int medicalVisitConvocationPendingImage = com.soldania.R.drawable.home_ds_status_warning;
  // Pictos of the missions tab home's rows (mission.home.MissionHomeSection2).
  public static int missionDetailsIcon = com.soldania.R.drawable.cellsa_header_search_icon;
  public static int missionSummaryIcon = com.soldania.R.drawable.joboffers_alert_on;
  public static int missionLocationIcon = com.soldania.R.drawable.ic_mission_action;
  public static int missionSalaryIcon = com.soldania.R.drawable.ic_preferences_mission;
  public static int missionCardIcon = com.soldania.R.drawable.ic_ralrefen_absence;
  public static int missionStatusIcon = com.soldania.R.drawable.ic_face_match;
  // Pictos of the shift re-engagement modals (app.tutorial.TutorialModalConfigs).
  public static int shiftRightIcon = com.soldania.R.drawable.tutorial_shift_right;
  public static int shiftStep2LeftIcon = com.soldania.R.drawable.tutorial_shift_step2_left;
  public static int shiftStep3LeftIcon = com.soldania.R.drawable.tutorial_shift_step3_left;
  // A security training's row (app.alridor.SecurityTrainingCellMapper): its picture and its action picto.
  public static int security_training_placeholder = com.soldania.R.drawable.atoms_image_placeholder;
  public static int security_training_action = com.soldania.R.drawable.atoms_action_icon;
  // The timesheet break editor's rows (app.databinding2.ProfileFormBindingImpl).
  public static int rowIcon = com.soldania.R.drawable.atoms_default_icon;
  // The salary dispute page's rows (dranetia.SalaryEstimationDetailDisputeSection).
  public static int titleRowIcon = com.soldania.R.drawable.uikit_third_method_icon;
  public static int fileRowIcon = com.soldania.R.drawable.ic_payslip_document;
  public static int infoIcon = com.soldania.R.drawable.home_ds_status_info;
  // The time entry day editor's section and add rows (timeentry.detail.TimeEntryDetailDayController).
  public static int sectionIcon = com.soldania.R.drawable.ico_day;
  // The leading icon of a preferences form's date field (WorkerPreferencesFormStemFactory).
  public static int dateFieldIcon = com.soldania.R.drawable.ico_day;
  public static int insert = com.soldania.R.drawable.ico_add_small;
  // The salary dispute history's reply button (app.salary.inject.SalaryEstimationDetailDisputeHistoryBuilder).
  public static int phone = com.soldania.R.drawable.ic_call;
  // The personal info page (ProfileCoordinatesController): the add-address action, a locked field.
  public static int addressActionIcon = com.soldania.R.drawable.ico_add_small;
  public static int disabledFieldIcon = com.soldania.R.drawable.atoms_default_icon;
  // The job offer filter's location field arrow (app.joboffer.filter.JobOfferFilterController).
  public static int dropdownIcon = com.soldania.R.drawable.ic_chevron_down;
  // The job feed (app.joboffer.JobOfferPageBuilder, app.joboffer.fab.FabUiStateMapper).
  public static int fabIcon = com.soldania.R.drawable.feed_ic_save_search;
  public static int filterIcon = com.soldania.R.drawable.feed_ic_filter;
  public static int ic_save_search = com.soldania.R.drawable.feed_ic_save_search;
  public static int ic_save_search_done = com.soldania.R.drawable.ico_check_small;
  public static int chipIcon = com.soldania.R.drawable.cellsa_header_search_icon;
  // The security-training list's rows (app.security.training.SecurityTrainingListPresenter): a quiz, an instruction.
  public static int iconSecurityTraining = com.soldania.R.drawable.atoms_image_placeholder;
  public static int iconSecurityInstruction = com.soldania.R.drawable.ico_document_small;
  // The profile home's row pictos (app.feature.profile.ProfileHomeController).
  public static int experiences = com.soldania.R.drawable.ic_profile_experiences;
  public static int referral = com.soldania.R.drawable.ic_profile_referral;
  public static int contact = com.soldania.R.drawable.ic_profile_contact;
  public static int documents = com.soldania.R.drawable.ic_profile_documents;
  public static int healthSecurity = com.soldania.R.drawable.ic_profile_health_security;
  public static int languages = com.soldania.R.drawable.ic_profile_languages;
  public static int preferences = com.soldania.R.drawable.ic_profile_preferences;
}
