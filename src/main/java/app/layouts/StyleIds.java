/*
 * Exposes style ids as non-final static ints: forty-one numbered literals, then four picker fields
 * that all copy com.soldania.R.style.UikitBirthdayPickerSpinner. The four picker fields are
 * separate copies. Reassigning one at run time leaves the other three unchanged, while changing
 * that style in the resources affects all four.
 */
package app.layouts;

public abstract class StyleIds {
  /**
   * style_id_1 to style_id_15 run in steps of one, with no gaps.
   */
  public static int style_id_1 = 2132084096;
  public static int style_id_2 = 2132084097;
  public static int style_id_3 = 2132084098;
  public static int style_id_4 = 2132084099;
  public static int style_id_5 = 2132084100;
  public static int style_id_6 = 2132084101;
  public static int style_id_7 = 2132084102;
  public static int style_id_8 = 2132084103;
  public static int style_id_9 = 2132084104;
  public static int style_id_10 = 2132084105;
  public static int style_id_11 = 2132084106;
  public static int style_id_12 = 2132084107;
  public static int style_id_13 = 2132084108;
  public static int style_id_14 = 2132084109;
  public static int style_id_15 = 2132084110;
  /**
   * style_id_16 starts a second, lower run that ascends with gaps up to style_id_32. For example,
   * the step from style_id_20 to style_id_21 skips two values.
   */
  public static int style_id_16 = 2132083769;
  public static int style_id_17 = 2132083770;
  public static int style_id_18 = 2132083771;
  public static int style_id_19 = 2132083772;
  public static int style_id_20 = 2132083773;
  public static int style_id_21 = 2132083776;
  public static int style_id_22 = 2132083777;
  public static int style_id_23 = 2132083778;
  public static int style_id_24 = 2132083779;
  public static int style_id_25 = 2132083780;
  public static int style_id_26 = 2132083781;
  public static int style_id_27 = 2132083784;
  public static int style_id_28 = 2132083785;
  public static int style_id_29 = 2132083786;
  public static int style_id_30 = 2132083788;
  public static int style_id_31 = 2132083791;
  public static int style_id_32 = 2132083802;
  /**
   * style_id_33 to style_id_41 end one below style_id_1. So this run and the first run together
   * cover one unbroken span.
   */
  public static int style_id_33 = 2132084087;
  public static int style_id_34 = 2132084088;
  public static int style_id_35 = 2132084089;
  public static int style_id_36 = 2132084090;
  public static int style_id_37 = 2132084091;
  public static int style_id_38 = 2132084092;
  public static int style_id_39 = 2132084093;
  public static int style_id_40 = 2132084094;
  public static int style_id_41 = 2132084095;

  // Theme of the birthday picker's spinners (PickBirthdayDialog).
  public static int birthdayPickerSpinner = com.soldania.R.style.UikitBirthdayPickerSpinner;
  // The month-year spinner of the degree date picker (PickDegreeDateDialog).
  public static int datePickerStyle = com.soldania.R.style.UikitBirthdayPickerSpinner;
  // The spinners of a preferences form's date picker (FormDateDialog).
  public static int datePickerSpinner = com.soldania.R.style.UikitBirthdayPickerSpinner;
  // The spinners of the certificate date picker (PickCertificateDateDialog).
  public static int spinnerDatePicker = com.soldania.R.style.UikitBirthdayPickerSpinner;
}
