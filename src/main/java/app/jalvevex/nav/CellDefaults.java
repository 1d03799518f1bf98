package app.jalvevex.nav;

import com.soldania.R;

/**
 * View and menu-item ids that the CV screens (the add-degree form and its binding) look up, and the
 * ids by which the CV home (ResumeReviewDetailFragment) tells its tapped rows apart (their indent).
 */
public abstract class CellDefaults {
  public static int toolbar = R.id.toolbar;
  public static int deleteMenuItem = R.id.cv_menu_delete;
  public static int resultList = R.id.cv_job_search_results;
  // The parsed resume's preview's views that its binding (SettingsBinding) finds by id.
  public static int itemList = R.id.cv_preview_list;
  public static int firstPanel = R.id.cv_preview_footer;
  public static int CV_IMAGE = R.id.cv_home_cv_image;
  public static int YOUR_CV_HEADER = R.id.cv_home_your_cv_header;
  public static int YOUR_CV_ACTIONS_HEADER = R.id.cv_home_your_cv_actions_header;
  public static int YOUR_EXPERIENCE_HEADER = R.id.cv_home_your_experience_header;
  public static int ONBOARDING_LATER = R.id.cv_home_onboarding_later;
  // The experience form's views that its binding (DetailBinding) finds by id.
  public static int scrollView = R.id.cv_experience_scroll;
  public static int firstGuideline = R.id.startGuideline;
  public static int secondGuideline = R.id.endGuideline;
  // The certificate types' page and the incomplete certificate (ButtonBindingImpl, app.ui.binding2.CellBindingImpl).
  public static int topGuidelineId = R.id.topGuideline;
  public static int bottomGuidelineId = R.id.bottomGuideline;
  public static int toolbarId = R.id.toolbar;
  public static int buttonRecyclerId = R.id.recycler_view;
  public static int contentLayout = R.id.contentLayout;
  public static int cellRecyclerId = R.id.certificate_incomplete_list;
  // The certificate dates' list (ActionSheetBindingImpl).
  public static int actionSheetRecyclerId = R.id.recycler_view;
  // The certificate list's cells (app.ui.binding2.SwipeRefreshBinding).
  public static int refreshList = R.id.recycler_certificate_list;
}
