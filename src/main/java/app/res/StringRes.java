/*
 * Gathers Android string resource ids from com.soldania.R into public static int fields, so page
 * code reads its text through this class instead of through R. Each field is set once when the
 * class loads. None is final, so none is a compile-time constant, none can be a switch case label,
 * and an assignment anywhere changes the id that every later reader gets. Several fields share one
 * resource, so editing that resource's text changes every screen that reads any of them.
 */
package app.res;

import com.soldania.R;

/**
 * String resources read by the cell factories of the app's pages.
 */
public abstract class StringRes {
  public static int contractPlaceholder = R.string.contracts_placeholder;

  // The time entry history's hour rows (app.timeentry6.TimeEntryDetailBuilder).
  public static int time_entry_day = R.string.time_entry_day;

  public static int time_entry_night = R.string.time_entry_night;

  // The time entry day sheet's buttons (TimeEntryDetailPageBuilder).
  public static int timeEntryHistory = R.string.time_entry_history;

  public static int timeEntryUpdateHours = R.string.time_entry_update_hours;

  public static int contractSeeHistory = R.string.contracts_see_history;

  public static int contractSpacer = R.string.contracts_spacer;

  /**
   * Points at the same document_iban_label resource as ibanInfoFieldLabel and
   * ibanInfoFieldAccessibility in app.res.strings.StringRes, so the IBAN text here and on the IBAN
   * input change together.
   */
  public static int ibanLabel = R.string.document_iban_label;

  // The ID card's number and dates (ProfileFormBinding's title card).
  public static int documentInputNote = R.string.doc_collection_input_id_note;

  // The collection's profile info (ExtendedFormBinding's title card).
  public static int profileInfoNote = R.string.doc_collection_input_profile_note;

  /**
   * Shares document_bic_label with ibanBicFieldLabel in app.res.strings.StringRes in the same way.
   */
  public static int bicLabel = R.string.document_bic_label;

  public static int notProvided = R.string.document_not_provided;

  // The personal info page's cells (app.profile.coordinates.ProfileCoordinatesController).
  public static int addressesTitle = R.string.profile_coordinates_addresses;
  public static int homeLabel = R.string.profile_coordinates_home;
  public static int residenceLabel = R.string.profile_coordinates_residence;
  /**
   * Each Label and Key pair from here to countryKey points at one resource, so a cell's label and
   * its key always read the same text; wording them differently needs a new resource for one of
   * them.
   */
  public static int firstnameLabel = R.string.signup_first_name_hint;
  public static int firstnameKey = R.string.signup_first_name_hint;
  public static int lastnameLabel = R.string.signup_last_name_hint;
  public static int lastnameKey = R.string.signup_last_name_hint;
  public static int genderLabel = R.string.profile_coordinates_gender;
  public static int genderKey = R.string.profile_coordinates_gender;
  public static int birthdayLabel = R.string.profile_coordinates_birthday;
  public static int birthdayKey = R.string.profile_coordinates_birthday;
  public static int countryLabel = R.string.profile_coordinates_country;
  public static int countryKey = R.string.profile_coordinates_country;
  /**
   * phoneLabel and emailLabel borrow the sign-up and sign-in hint resources, while phoneHint and
   * emailHint read this page's own resources, so rewording the sign-up or sign-in hint also
   * rewords these labels.
   */
  public static int phoneLabel = R.string.signup_phone_hint;
  public static int phoneHint = R.string.profile_coordinates_phone_hint;
  public static int emailLabel = R.string.signin_email_hint;
  public static int emailHint = R.string.profile_coordinates_email_hint;
  public static int spacerTitle = R.string.profile_coordinates_spacer;
  public static int stickyCtaLabel = R.string.profile_coordinates_save;
  // The missions tab home's rows (mission.home.MissionHomeSection2).
  public static int missionDetailsTitle = R.string.mission_home_search_title;
  public static int missionDetailsSubtitle = R.string.mission_home_search_subtitle;
  public static int missionSummaryTitle = R.string.mission_home_saved_search_title;
  public static int missionSummarySubtitle = R.string.mission_home_saved_search_subtitle;
  public static int missionLocationTitle = R.string.mission_home_applications_title;
  public static int missionLocationSubtitle = R.string.mission_home_applications_subtitle;
  public static int missionSalaryTitle = R.string.mission_home_my_mission_title;
  public static int missionSalarySubtitle = R.string.mission_home_my_mission_subtitle;
  public static int missionCardTitle = R.string.mission_home_absence_title;
  public static int missionCardSubtitle = R.string.mission_home_absence_subtitle;
  public static int missionStatusTitle = R.string.mission_home_face_match_title;
  public static int missionStatusSubtitle = R.string.mission_home_face_match_subtitle;
  public static int missionNotice = R.string.mission_home_notice;
  public static int missionSectionTitle = R.string.mission_home_section_title;
  // The help message screen (app.contact2.ContactMessageSectionFactory).
  public static int contactMessageTitle = R.string.contact_message_title;
  public static int contactMessageFieldTitle = R.string.contact_message_field_title;
  public static int contactMessageRow = R.string.contact_message_add_file;
  public static int contactMessageFileRow = R.string.contact_message_file;
  public static int contactMessageCta = R.string.contact_message_cta;
  public static int contactMessageSlaBlocText = R.string.contact_message_sla_text;
  public static int contactMessageSlaBlocLabel = R.string.contact_message_sla_label;
  // A security training's row (app.alridor.SecurityTrainingCellMapper).
  public static int training_score = R.string.training_score;
  /**
   * Shares training_expired with securityTrainingExpired in app.res.strings.StringRes, while the
   * score there reads a plurals resource and training_score here is a plain string.
   */
  public static int training_expired = R.string.training_expired;
  // The job feed's save-search button (app.joboffer.fab.FabUiStateMapper).
  public static int joboffer_join_us = R.string.feed_save_search;
  public static int joboffer_joined = R.string.feed_search_saved;
  // The sign-in home's title cell and divider (app.ui.binding5.FormBinding).
  public static int signInTitle = R.string.signin_title;
  public static int signInSubtitle = R.string.signin_subtitle;
  public static int signInDivider = R.string.signin_divider;
  // The forgotten password's title cell (app.ui.binding5.ChipFormBinding).
  public static int resetPasswordTitle = R.string.login_password_forgotten_title;
  public static int resetPasswordSubtitle = R.string.login_password_forgotten_subtitle;
}
