package ids;

import com.soldania.R;

/**
 * Ids read by the CET bonus page: its CTA and its navigation destination.
 */
public abstract class Ids {
  public static int meldeNiaCta = R.id.cet_bonus_cta;
  public static int meldeNiaDestination = R.id.cet_bonus_page;
}
