package app.res.strings;

import com.soldania.R;

/**
 * String resources of the auth screens.
 */
public abstract class StringRes {
  public static int log_in_ds = R.string.auth_log_in_ds;

  public static int lottie_welcome_header_description = R.string.auth_lottie_welcome_header_description;
}
