package wording;

import com.soldania.R;

/** Texts of the sign-up consent screen (AuthConsentFragment). */
public abstract class ConsentStrings {
  public static int footer = R.string.auth_consent_footer;
}
