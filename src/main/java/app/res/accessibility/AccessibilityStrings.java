package app.res.accessibility;

import com.soldania.R;

/**
 * Accessibility descriptions of the auth screens.
 */
public abstract class AccessibilityStrings {
  public static int log_in_ds_accessibility = R.string.auth_log_in_ds_accessibility;
}
