package app.layouts;

/**
 * Public, non-final int fields; every value is distinct, so a lookup by value matches at most one
 * field.
 */
public abstract class ViewIds {
  /**
   * Suffix order is not value order: view_id_24 (2131361979) is lower than view_id_1 (2131362506),
   * so don't sort or search by suffix.
   */
  public static int view_id_1 = 2131362506;
  public static int view_id_2 = 2131362508;
  public static int view_id_3 = 2131362535;
  public static int view_id_4 = 2131362536;
  public static int view_id_5 = 2131362537;
  public static int view_id_6 = 2131362538;
  public static int view_id_7 = 2131362548;
  public static int view_id_8 = 2131362553;
  public static int view_id_9 = 2131362718;
  public static int view_id_10 = 2131362733;
  public static int view_id_11 = 2131362753;
  public static int view_id_12 = 2131362975;
  public static int view_id_13 = 2131362976;
  public static int view_id_14 = 2131362977;
  public static int view_id_15 = 2131362978;
  public static int view_id_16 = 2131362979;
  public static int view_id_17 = 2131363043;
  public static int view_id_18 = 2131363068;
  public static int view_id_19 = 2131363078;
  public static int view_id_20 = 2131363107;
  public static int view_id_21 = 2131363154;
  public static int view_id_22 = 2131363179;
  public static int view_id_23 = 2131363230;
  /**
   * Values restart lower here and rise again through view_id_49.
   */
  public static int view_id_24 = 2131361979;
  public static int view_id_25 = 2131361980;
  public static int view_id_26 = 2131361981;
  public static int view_id_27 = 2131361982;
  public static int view_id_28 = 2131361986;
  public static int view_id_29 = 2131361988;
  public static int view_id_30 = 2131361990;
  public static int view_id_31 = 2131361996;
  public static int view_id_32 = 2131361997;
  public static int view_id_33 = 2131361998;
  public static int view_id_34 = 2131362022;
  public static int view_id_35 = 2131362054;
  public static int view_id_36 = 2131362055;
  public static int view_id_37 = 2131362058;
  public static int view_id_38 = 2131362059;
  public static int view_id_39 = 2131362060;
  public static int view_id_40 = 2131362070;
  public static int view_id_41 = 2131362126;
  public static int view_id_42 = 2131362274;
  public static int view_id_43 = 2131362275;
  public static int view_id_44 = 2131362374;
  public static int view_id_45 = 2131362375;
  public static int view_id_46 = 2131362479;
  public static int view_id_47 = 2131362503;
  public static int view_id_48 = 2131362504;
  public static int view_id_49 = 2131362505;
}
