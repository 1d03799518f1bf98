/*
 * Gives each data-binding variable name a fixed int id, from _all at 0 up to body at 103, with one
 * id per name and no gap or repeat, so binding code can name a variable by number. BindingIds
 * re-exports the ids 0 to 97 under the same names. Every field is a static final int set from a
 * literal, so Java copies each value into the classes compiled against it. A renumbering therefore
 * reaches those classes only after they are rebuilt.
 */
package app.layouts;

/**
 * Ids of the data-binding variables that the layouts declare, as the data-binding compiler numbers
 * them: _all first, then the names in alphabetical order, the same numbers in every module.
 */
public class BR {
  /**
   * _all is the one id that names no single variable; a change reported with it stands for every
   * property of the bound object.
   */
  public static final int _all = 0;

  public static final int actionText = 1;

  public static final int active = 2;

  public static final int all = 3;

  public static final int avatar = 4;

  public static final int avatarTint = 5;

  public static final int backgroundImage = 6;

  public static final int backgroundTint = 7;

  public static final int badgeText = 8;

  public static final int badgeVisible = 9;

  public static final int bounds = 10;

  public static final int caption = 11;

  public static final int captionText = 12;

  public static final int checked = 13;

  public static final int checkedState = 14;

  public static final int chipLabel = 15;

  public static final int chipText = 16;

  public static final int clickable = 17;

  public static final int colors = 18;

  public static final int constraintIds = 19;

  public static final int contentDescription = 20;

  public static final int controlText = 21;

  public static final int count = 22;

  public static final int ctaDescription = 23;

  public static final int customState = 24;

  public static final int description = 25;

  /**
   * description2 has its own id, 26, one above description, so the two bind as separate variables.
   */
  public static final int description2 = 26;

  public static final int detail = 27;

  public static final int disabled = 28;

  public static final int editable = 29;

  public static final int enabled = 30;

  /**
   * enabledFlag (31) sits next to enabled (30) only because the names sort together; the two ids
   * are unrelated.
   */
  public static final int enabledFlag = 31;

  public static final int expandable = 32;

  public static final int favorite = 33;

  public static final int flagged = 34;

  public static final int focusable = 35;

  public static final int footer = 36;

  public static final int header = 37;

  public static final int headerPageSubtitle = 38;

  public static final int headerPageTitle = 39;

  public static final int heading = 40;

  public static final int highlighted = 41;

  public static final int hint = 42;

  public static final int hintText = 43;

  public static final int icon = 44;

  public static final int iconContentDescription = 45;

  public static final int iconTint = 46;

  public static final int iconVisible = 47;

  public static final int ids = 48;

  public static final int image = 49;

  public static final int imageData = 50;

  public static final int imageDescription = 51;

  public static final int infoCaption = 52;

  public static final int infoCta = 53;

  public static final int infoLabel = 54;

  public static final int infoSecondaryCta = 55;

  public static final int infoSubLabel = 56;

  public static final int inputValue = 57;

  public static final int label = 58;

  public static final int loading = 59;

  public static final int margins = 60;

  public static final int note = 61;

  public static final int pictoText = 62;

  public static final int primaryChipText = 63;

  public static final int primaryImage = 64;

  public static final int primaryLabel = 65;

  public static final int primaryTitle = 66;

  public static final int secondText = 67;

  public static final int secondaryChipText = 68;

  public static final int secondaryImage = 69;

  public static final int secondaryLabel = 70;

  public static final int secondaryTitle = 71;

  public static final int selected = 72;

  /**
   * selectedFlag is 73 and selected is 72; using one for the other binds the wrong variable with
   * no compile error.
   */
  public static final int selectedFlag = 73;

  public static final int showBadge = 74;

  public static final int status = 75;

  public static final int statusText = 76;

  public static final int subItems = 77;

  public static final int subtitle = 78;

  public static final int subtitleContentDescription = 79;

  public static final int subtitleHint = 80;

  public static final int subtitleText = 81;

  public static final int summary = 82;

  public static final int tabSelected = 83;

  public static final int text = 84;

  public static final int tint = 85;

  public static final int tintList = 86;

  public static final int title = 87;

  public static final int titleContentDescription = 88;

  public static final int titleText = 89;

  public static final int uiState = 90;

  public static final int value = 91;

  public static final int valueLabel = 92;

  public static final int valueText = 93;

  public static final int values = 94;

  public static final int verified = 95;

  public static final int viewModel = 96;

  /**
   * visible at 97 closes the alphabetical run that starts at actionText, and it is also where
   * BindingIds stops.
   */
  public static final int visible = 97;

  /**
   * From cellTitle to body, ids 98 to 103, the names leave alphabetical order and simply keep
   * counting up, so a name's id cannot be found from its sort position.
   */
  public static final int cellTitle = 98;

  public static final int isLoading = 99;

  /**
   * model (100), like the other ids from 98 up, has no alias in BindingIds.
   */
  public static final int model = 100;

  public static final int viewState = 101;

  public static final int item = 102;

  /**
   * body is the highest id; any new variable needs an int not already taken here, or two names
   * would share one id.
   */
  public static final int body = 103;
}
