package app.profile;

import com.soldania.R;

/**
 * Ids of the profile home's rows: each row carries its id as resId, and the screen's click
 * handler tells the rows apart by it.
 */
public abstract class CellStyles {
  public static int coordinates = R.id.profile_home_coordinates;

  public static int preferences = R.id.profile_home_preferences;

  public static int experiences = R.id.profile_home_experiences;

  public static int documents = R.id.profile_home_documents;

  public static int languages = R.id.profile_home_languages;

  public static int health = R.id.profile_home_health;

  public static int referral = R.id.profile_home_referral;

  /** The referral page's code cell (its copy button) and its share CTA. */
  public static int copyCodeButton = R.id.profile_referral_copy;

  public static int stickyCtaButton = R.id.profile_referral_share;

  /** The contact hub's rows: the worker's contact details and the emergency contact. */
  public static int workerContactStyle = R.id.cell_contact_details;

  public static int emergencyContactStyle = R.id.cell_emergency_contact;

  /** The languages list's add call to action. */
  public static int stickyCta = R.id.profile_language_add;

  /** The add-language screen's level and language dropdowns and its save call to action. */
  public static int levelDropdown = R.id.profile_language_level_dropdown;

  public static int proficiencyDropdown = R.id.profile_language_name_dropdown;

  public static int saveCta = R.id.profile_language_save;

  /** The work preferences hub's rows: mission preferences, travel, schedule flexibility, availability. */
  public static int jobs = R.id.profile_preferences_jobs;

  public static int locations = R.id.profile_preferences_locations;

  public static int contracts = R.id.profile_preferences_schedule;

  public static int availability = R.id.profile_preferences_availability;

  /**
   * A profile form page's save call to action (the preferences form, the personal info): its
   * sticky CTA carries it (stickyCtaType, stickyCtaStyle), the page's click handler reads CTA.
   */
  public static int stickyCtaType = R.id.profile_form_cta;

  /**
   * The emergency contact page's cells (FormPageBuilder gives them, the fragment reads them): its
   * three fields, its "choose from my contacts" call to action and its save button.
   */
  public static int textStyle = R.id.emergency_contact_firstname;

  public static int secondTextStyle = R.id.emergency_contact_lastname;

  public static int phoneStyle = R.id.emergency_contact_phone;

  public static int ctaStyle = R.id.emergency_contact_pick;

  public static int stickyStyle = R.id.emergency_contact_save;

  public static int first = stickyStyle;

  /** The page's load-error message: its call to action loads the page again. */
  public static int second = R.id.message_state;

  public static int third = textStyle;

  public static int fourth = secondTextStyle;

  public static int fifth = phoneStyle;

  /**
   * The personal info page's cells (ProfileCoordinatesController): the addresses title, whose
   * action icon adds an address (ACTION), the bottom spacer and the save button.
   */
  public static int addressTitleStyle = R.id.profile_coordinates_addresses;

  public static int ACTION = addressTitleStyle;

  public static int spacerStyle = R.id.profile_coordinates_spacer;

  public static int stickyCtaStyle = stickyCtaType;

  public static int CTA = stickyCtaStyle;
}
