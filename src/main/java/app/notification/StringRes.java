package app.notification;

/**
 * String resource ids of the sign-up name step. Fields are public and not final.
 */
public abstract class StringRes {
  public static int nameCellNote = R.string.signup_identity_note;
  /** The password sign-in's title cell (app.ui.binding5.CtaTitleBinding). */
  public static int passwordCellNote = R.string.signin_password_note;
}
