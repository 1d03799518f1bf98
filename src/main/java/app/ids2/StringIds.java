/*
 * Holds string resource identifiers as non-final static ints; all but settingsTitle are literals
 * taken as written.
 */
package app.ids2;

public abstract class StringIds {
  public static int stringAppName = 2132017339;

  public static int stringCancel = 2132017352;

  public static int stringConfirm = 2132017353;

  public static int stringSave = 2132017382;

  public static int stringDelete = 2132017383;

  public static int stringEdit = 2132017384;

  public static int stringSearch = 2132017558;

  public static int stringLoading = 2132017935;

  public static int stringRetry = 2132018574;

  public static int stringEmpty = 2132018575;

  public static int stringError = 2132018576;

  public static int stringOk = 2132018577;

  public static int stringBack = 2132018583;

  public static int stringNext = 2132018964;

  public static int stringSubmit = 2132018965;

  public static int stringClose = 2132018966;

  public static int stringTitle = 2132018967;

  public static int stringHint = 2132018968;

  public static int stringYes = 2132018972;

  public static int stringNo = 2132018973;

  public static int stringSelect = 2132018974;

  public static int stringShare = 2132018975;

  public static int stringRefresh = 2132018976;

  public static int stringSettings = 2132018977;

  public static int stringHelp = 2132019034;

  /**
   * With no import, unqualified R resolves to R in app.ids2, and the value is copied here once,
   * when StringIds first initializes; a later assignment to this field changes it for every
   * reader.
   */
  public static int settingsTitle = R.string.settings_title;
}
