package palette;

import com.soldania.R;

/** Colour resources of the locale picker (PickSoldaniaLocaleDialog): its header and debug icon. */
public abstract class Colors {
  public static int primary = R.color.locale_primary;
}
