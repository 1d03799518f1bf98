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
}
