package contract.navigation;

import com.soldania.R;

/**
 * Theme overlay of the contracts lists (layout and list decorations).
 */
public abstract class ContractListThemeRes {
  public static int theme = R.style.ContractListTheme;
}
