package app.layouts;

/**
 * Values ascend with the suffix; fields are public and not final.
 */
public abstract class ColorIds {
  public static int color_id_1 = 2131099846;
  public static int color_id_2 = 2131100679;
  public static int color_id_3 = 2131100712;
  public static int highlight = R.color.signup_link;
  // The sign-up job feed's default language icon tint (app.ui.binding5.ImageItemBinding).
  public static int selectedTint = R.color.locale_primary;
}
