package resources;

import com.soldania.R;

/**
 * Strings of the add-language screen (AddLanguageSections): its title, the language and level
 * dropdowns' titles, hints and descriptions, and the save button.
 */
public abstract class Main {
  public static int PROFILE_LANGUAGES_ADD_TITLE = R.string.profile_languages_add_title;

  public static int PROFILE_LANGUAGES_ADD_PROFICIENCY_TITLE = R.string.profile_languages_add_proficiency_title;

  public static int PROFILE_LANGUAGES_ADD_PROFICIENCY_HINT = R.string.profile_languages_add_proficiency_hint;

  public static int PROFILE_LANGUAGES_ADD_PROFICIENCY_ACCESSIBILITY = R.string.profile_languages_add_proficiency_accessibility;

  public static int PROFILE_LANGUAGES_ADD_LEVEL_TITLE = R.string.profile_languages_add_level_title;

  public static int PROFILE_LANGUAGES_ADD_LEVEL_HINT = R.string.profile_languages_add_level_hint;

  public static int PROFILE_LANGUAGES_ADD_LEVEL_ACCESSIBILITY = R.string.profile_languages_add_level_accessibility;

  public static int PROFILE_LANGUAGES_ADD_SAVE_BTN_TEXT = R.string.profile_languages_add_save_btn_text;
}
