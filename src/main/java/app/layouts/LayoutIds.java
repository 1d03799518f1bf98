package app.layouts;

/**
 * Public, non-final int fields; every value is distinct.
 */
public abstract class LayoutIds {
  public static int layout_id_1 = 2131558468;
  public static int layout_id_2 = 2131558469;
  public static int layout_id_3 = 2131558471;
  public static int layout_id_4 = 2131558472;
  public static int layout_id_5 = 2131558602;
  public static int layout_id_6 = 2131558603;
  public static int layout_id_7 = 2131558606;
  /**
   * Order breaks here: layout_id_8 (2131558436) is below layout_id_1 (2131558468), then values
   * rise again through layout_id_33.
   */
  public static int layout_id_8 = 2131558436;
  public static int layout_id_9 = 2131558438;
  public static int layout_id_10 = 2131558441;
  public static int layout_id_11 = 2131558442;
  public static int layout_id_12 = 2131558443;
  public static int layout_id_13 = 2131558444;
  public static int layout_id_14 = 2131558445;
  public static int layout_id_15 = 2131558446;
  public static int layout_id_16 = 2131558447;
  public static int layout_id_17 = 2131558448;
  public static int layout_id_18 = 2131558449;
  public static int layout_id_19 = 2131558450;
  public static int layout_id_20 = 2131558451;
  public static int layout_id_21 = 2131558454;
  public static int layout_id_22 = 2131558455;
  public static int layout_id_23 = 2131558456;
  public static int layout_id_24 = 2131558457;
  public static int layout_id_25 = 2131558458;
  public static int layout_id_26 = 2131558459;
  public static int layout_id_27 = 2131558460;
  public static int layout_id_28 = 2131558461;
  public static int layout_id_29 = 2131558462;
  public static int layout_id_30 = 2131558463;
  public static int layout_id_31 = 2131558464;
  public static int layout_id_32 = 2131558465;
  public static int layout_id_33 = 2131558466;
}
