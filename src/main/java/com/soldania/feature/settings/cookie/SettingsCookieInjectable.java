package com.soldania.feature.settings.cookie;

/** Injects the settings' cookie screen (SettingsCookieBaseFragment); the fragment component implements it. */
public interface SettingsCookieInjectable {
  void injectSettingsCookie(SettingsCookieFragment fragment);
}
