package nav;

/**
 * Ids of the data-binding variables that the layouts declare, as the data-binding compiler numbers
 * them: _all first, then the names in alphabetical order, the same numbers in every module.
 */
public class BR {
  public static final int _all = 0;

  public static final int actionText = 1;

  public static final int all = 2;

  public static final int avatar = 3;

  public static final int avatarTint = 4;

  public static final int badgeVisible = 5;

  public static final int caption = 6;

  public static final int captionText = 7;

  public static final int checked = 8;

  public static final int chipText = 9;

  public static final int controlText = 10;

  public static final int ctaDescription = 11;

  public static final int description = 12;

  public static final int disabled = 13;

  public static final int editable = 14;

  public static final int enabled = 15;

  public static final int expandable = 16;

  public static final int headerPageSubtitle = 17;

  public static final int headerPageTitle = 18;

  public static final int hint = 19;

  public static final int hintText = 20;

  public static final int icon = 21;

  public static final int iconTint = 22;

  public static final int image = 23;

  public static final int infoCaption = 24;

  public static final int infoCta = 25;

  public static final int infoLabel = 26;

  public static final int infoSecondaryCta = 27;

  public static final int infoSubLabel = 28;

  public static final int inputValue = 29;

  public static final int label = 30;

  public static final int pictoText = 31;

  public static final int statusText = 32;

  public static final int subItems = 33;

  public static final int subtitle = 34;

  public static final int summary = 35;

  public static final int text = 36;

  public static final int tint = 37;

  public static final int title = 38;

  public static final int titleText = 39;

  public static final int uiState = 40;

  public static final int value = 41;

  public static final int viewModel = 42;
}
