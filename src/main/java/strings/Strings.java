package strings;

import com.soldania.R;

/**
 * Texts of the CET bonus page.
 */
public abstract class Strings {
  public static int meldeNiaCta = R.string.cet_bonus_cta;
  public static int meldeNiaTitle = R.string.cet_home_bonus;
}
