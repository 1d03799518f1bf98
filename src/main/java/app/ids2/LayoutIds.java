/*
 * Holds layout identifiers as non-final static ints; most are literals, and the rest are read from
 * R classes when this class first initializes.
 */
package app.ids2;

public abstract class LayoutIds {
  public static int layoutActivityMain = 2131558434;

  /**
   * Read through another package's R by its fully qualified name.
   */
  public static int layoutItemRow = com.soldania.R.layout.fragment_autocomplete;

  public static int layoutFragmentHome = 2131558542;

  public static int layoutDialogConfirm = 2131558543;

  public static int layoutItemCard = 2131558544;

  public static int layoutToolbarMain = 2131558562;

  public static int layoutFragmentDetail = 2131558564;

  public static int layoutViewHolder = 2131558577;

  public static int layoutItemHeader = 2131558579;

  public static int layoutFragmentList = 2131558580;

  public static int layoutDialogAlert = 2131558586;

  public static int layoutItemFooter = 2131558587;

  public static int layoutFragmentForm = 2131558597;

  public static int layoutItemChip = 2131558598;

  public static int layoutFragmentSearch = 2131558599;

  public static int layoutViewEmpty = 2131558604;
  /**
   * With no import, unqualified R resolves to R in app.ids2; these four copy its values once, at
   * class initialization.
   */
  public static int recycler_view = R.layout.showcase_dialog_list;
  public static int fragmentShowcaseList = R.layout.showcase_list;
  public static int progress = R.layout.fragment_progress;
  /** A previewed document's image (ImagePreviewFragment). */
  public static int fragment_detail = R.layout.fragment_image_preview;
}
