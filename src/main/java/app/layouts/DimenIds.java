/*
 * Exposes dimension ids as non-final static ints. Fourteen numbered fields hold literal values,
 * and the named fields below copy R.dimen entries.
 */
package app.layouts;

public abstract class DimenIds {
  public static int dimen_id_1 = 2131165322;
  public static int dimen_id_2 = 2131165378;
  public static int dimen_id_3 = 2131165379;
  public static int dimen_id_4 = 2131165381;
  public static int dimen_id_5 = 2131165384;
  public static int dimen_id_6 = 2131165390;
  public static int dimen_id_7 = 2131165391;
  public static int dimen_id_8 = 2131165448;
  public static int dimen_id_9 = 2131165450;
  public static int dimen_id_10 = 2131165511;
  public static int dimen_id_11 = 2131166052;
  public static int dimen_id_12 = 2131166053;
  public static int dimen_id_13 = 2131166054;
  public static int dimen_id_14 = 2131166055;
  /**
   * Each value from R.dimen is copied once, when this class initializes. A later change on either
   * side is not mirrored in the other.
   */
  public static int chipSpacingWithBadge = R.dimen.chipSpacingWithBadge;
  public static int spacingWithAvatar = R.dimen.spacingWithAvatar;
  public static int spacingWithBadge = R.dimen.spacingWithBadge;
  public static int spacingWithNote = R.dimen.spacingWithNote;
  public static int imageEndMargin = R.dimen.imageEndMargin;
  public static int tabsTopMarginSelected = R.dimen.tabsTopMarginSelected;
  public static int tabsTopMargin = R.dimen.tabsTopMargin;
}
