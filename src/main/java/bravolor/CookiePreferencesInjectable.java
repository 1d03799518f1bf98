package bravolor;

import com.soldania.feature.cookieprefs.CookiePreferencesFragment;

/** Injects the cookie settings page (CookiePreferencesHiltFragment); the fragment component implements it. */
public interface CookiePreferencesInjectable {
  void injectCookiePreferences(CookiePreferencesFragment fragment);
}
