/*
 * Holds style identifiers as non-final static ints, mostly literals plus two read from another
 * package's R. autocompleteTheme and appTheme hold the same resource, so a caller can't tell them
 * apart by value.
 */
package app.ids2;

public abstract class StyleIds {
  /**
   * Literals are used exactly as written; because no field is final, an assignment anywhere
   * changes the value for every later reader.
   */
  public static int styleThemeBase = 2131951616;

  /** The autocomplete screen's theme (AutocompleteFragment): the app's own. */
  public static int autocompleteTheme = com.soldania.R.style.Theme_Soldania;

  /** The document screens' theme (DocumentParsingShowcaseFragment): the app's own. */
  public static int appTheme = com.soldania.R.style.Theme_Soldania;

  public static int styleButtonPrimary = 2131951617;

  public static int styleButtonSecondary = 2131951619;

  public static int styleTextHeading = 2131951620;

  public static int styleTextBody = 2131951621;

  public static int styleCardDefault = 2131951622;

  public static int styleDialogDefault = 2131951626;

  public static int styleToolbarDefault = 2131951629;

  public static int styleInputField = 2131951632;

  public static int styleChipDefault = 2131951633;

  public static int styleDividerLine = 2131951634;

  public static int styleAvatarRound = 2131951635;

  public static int styleTabDefault = 2131951636;

  public static int styleSwitchDefault = 2131951637;

  public static int styleProgressDefault = 2131951638;
}
