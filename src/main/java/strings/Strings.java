/*
 * Every field holds a cet_ string id; cetBonusCta and stemCta hold the same id, so both resolve to
 * one text and changing that resource changes both.
 */
package strings;

import com.soldania.R;

/**
 * Texts of the CET bonus page and its update sheet.
 */
public abstract class Strings {
  public static int cetBonusCta = R.string.cet_bonus_cta;
  public static int cetBonusTitle = R.string.cet_home_bonus;
  public static int stemOptionalTitle = R.string.cet_bonus_question;
  public static int stemRowBasic = R.string.cet_bonus_info;
  public static int stemRowSwitch = R.string.cet_bonus_switch;
  public static int stemTitle = R.string.cet_bonus_note;
  public static int stemCta = R.string.cet_bonus_cta;
}
