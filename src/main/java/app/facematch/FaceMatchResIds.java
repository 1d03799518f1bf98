/*
 * Gathers the face-match screen's view ids as mutable static ints. Each value is read once, when
 * this class initializes.
 */
package app.facematch;

public abstract class FaceMatchResIds {

  public static int resId1 = R.id.facematch_share_propagating_view;

  public static int resId2 = R.id.facematch_sticky_footer_container;

  public static int resId3 = R.id.facematch_header_container;

  public static int resId4 = R.id.facematch_toolbar;

  public static int resId5 = R.id.facematch_toolbar_title;

  public static int resId6 = R.id.facematch_header_title;

  public static int resId7 = R.id.facematch_header_below_views_container;

  public static int resId8 = R.id.facematch_button;

  public static int resId9 = R.id.facematch_recycler_view;

  public static int resId10 = R.id.header_widget_layout;

  /**
   * Copies FaceMatchIds.rejectCta when this class initializes, so later changes to that field are
   * not seen here.
   */
  public static int sendCommentBtn = FaceMatchIds.rejectCta;

  /**
   * Same rule as sendCommentBtn, but it copies FaceMatchIds.validCta.
   */
  public static int sendNotifyBtn = FaceMatchIds.validCta;

  public static int selectRow = R.id.facematch_select_row;

  public static int textRow = R.id.facematch_text_row;
}
