package translations;

import com.soldania.R;

/** Texts of the locale picker (PickSoldaniaLocaleDialog). */
public abstract class Strings {
  public static int localeMenuTitle = R.string.locale_menu_title;

  public static int localeMenuHeader = R.string.locale_menu_header;

  /** Formatted with the locale's country code. */
  public static int localeSubtitle = R.string.locale_subtitle;
}
