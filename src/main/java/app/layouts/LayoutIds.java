package app.layouts;

/**
 * Public, non-final int fields; every value is distinct.
 */
public abstract class LayoutIds {
  public static int layoutId1 = 2131558468;
  public static int layoutId2 = 2131558469;
  public static int layoutId3 = 2131558471;
  public static int layoutId4 = 2131558472;
  public static int layoutId5 = 2131558602;
  public static int layoutId6 = 2131558603;
  public static int layoutId7 = 2131558606;
  /**
   * Order breaks here: layoutId8 (2131558436) is below layoutId1 (2131558468), then values
   * rise again through layoutId33.
   */
  public static int layoutId8 = 2131558436;
  public static int layoutId9 = 2131558438;
  public static int layoutId10 = 2131558441;
  public static int layoutId11 = 2131558442;
  public static int layoutId12 = 2131558443;
  public static int layoutId13 = 2131558444;
  public static int layoutId14 = 2131558445;
  public static int layoutId15 = 2131558446;
  public static int layoutId16 = 2131558447;
  public static int layoutId17 = 2131558448;
  public static int layoutId18 = 2131558449;
  public static int layoutId19 = 2131558450;
  public static int layoutId20 = 2131558451;
  public static int layoutId21 = 2131558454;
  public static int layoutId22 = 2131558455;
  public static int layoutId23 = 2131558456;
  public static int layoutId24 = 2131558457;
  public static int layoutId25 = 2131558458;
  public static int layoutId26 = 2131558459;
  public static int layoutId27 = 2131558460;
  public static int layoutId28 = 2131558461;
  public static int layoutId29 = 2131558462;
  public static int layoutId30 = 2131558463;
  public static int layoutId31 = 2131558464;
  public static int layoutId32 = 2131558465;
  public static int layoutId33 = 2131558466;
}
