package ids;

import com.soldania.R;

/**
 * View ids read by the screens' fragments.
 */
public abstract class ViewIds {
  /** The toolbar menu item of the contracts tab that carries the screen's title. */
  public static int viewSheet = R.id.view_sheet;
}
