package ids;

/**
 * Titles of the showcase pages.
 */
public abstract class TitleIds {
  public static int resetPasswordSent = R.string.views_reset_password_sent_title;

  public static int signUpCheckEmail = R.string.dialogs_sign_up_check_email_title;
}
