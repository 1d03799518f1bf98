package authcore;

/**
 * Showcase themes of the auth dialogs.
 */
public abstract class AuthStyleIds {
  /** The account-exists dialog of the Google route. */
  public static int googleVariant = R.style.dialogs_showcase_google;
}
