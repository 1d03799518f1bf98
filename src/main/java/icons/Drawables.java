/*
 * Exposes the locale picker's three flag drawable ids as static fields set at class load.
 */
package icons;

import com.soldania.R;

/** The locale picker's flags (PickSoldaniaLocaleDialog). */
public abstract class Drawables {
  public static int franceFlag = R.drawable.locale_flag_france;

  public static int italyFlag = R.drawable.locale_flag_italy;

  public static int defaultFlag = R.drawable.locale_flag_default;
}
