package layouts;

import com.soldania.R;

/**
 * Layouts of the in-app web page.
 */
public abstract class LayoutIds {
  public static int activityWeb = R.layout.activity_web;

  /** The application detail's list. */
  public static int APPLICATION_DETAIL = R.id.application_detail_list;
}
