package app.jalvevex.nav;

import com.soldania.R;

/**
 * View and menu-item ids that the CV screens (the add-degree form and its binding) look up.
 */
public abstract class CellDefaults {
  public static int toolbar = R.id.toolbar;
  public static int deleteMenuItem = R.id.cv_menu_delete;
  public static int resultList = R.id.cv_job_search_results;
  // The experience form's views that its binding (DetailBinding) finds by id.
  public static int scrollView = R.id.cv_experience_scroll;
  public static int firstGuideline = R.id.startGuideline;
  public static int secondGuideline = R.id.endGuideline;
  public static int contentLayout = R.id.contentLayout;
}
