package profile;

import com.soldania.R;

/**
 * Descriptions of the add-language screen's pick dialogs' items (PickLanguageDialog,
 * PickLanguageLevelDialog), formatted with the item's id.
 */
public abstract class ProfileStrings {
  public static int languageDescription = R.string.profile_languages_pick_language_description;

  public static int levelDescription = R.string.profile_languages_pick_level_description;
}
