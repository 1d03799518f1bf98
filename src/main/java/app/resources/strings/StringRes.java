package app.resources.strings;

import com.soldania.R;

/**
 * Texts of the delay list: its empty state and its sticky call to action.
 */
public abstract class StringRes {
  public static int icon_cell_title = R.string.delays_list_empty_title;
  public static int icon_cell_subtitle = R.string.delays_list_empty_subtitle;
  public static int sticky_cta_label = R.string.delays_list_cta;
}
