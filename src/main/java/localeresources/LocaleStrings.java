package localeresources;

import com.soldania.R;

/**
 * String resources of the country and language dialog.
 */
public abstract class LocaleStrings {
  public static int localeTitle = R.string.settings_country_language;
}
