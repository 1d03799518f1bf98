package ids;

import com.soldania.R;

/**
 * Ids read by the CET bonus page: its CTA and its navigation destination.
 */
public abstract class Ids {
  public static int cetBonusCta = R.id.cet_bonus_cta;
  public static int cetBonusDestination = R.id.cet_bonus_page;
}
