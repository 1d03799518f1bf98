package app.resources.strings;

import com.soldania.R;

/**
 * Texts of the delay list (its empty state and its sticky call to action) and of the delay declaration.
 */
public abstract class StringRes {
  public static int icon_cell_title = R.string.delays_list_empty_title;
  public static int icon_cell_subtitle = R.string.delays_list_empty_subtitle;
  public static int sticky_cta_label = R.string.delays_list_cta;

  // The delay declaration (app.delay.DelayDeclareScreen).
  public static int delayDeclareTitle = R.string.delay_declare_title;
  public static int delayDeclareSubtitle = R.string.absence_declare_subtitle;
  public static int delayDeclareDateTitle = R.string.delay_declare_time;
  public static int delayDeclareCta = R.string.delay_declare_cta;
}
