package com.soldania.feature.auth.consent;

/** Injects the sign-up consent screen (AuthConsentBaseFragment); the fragment component implements it. */
public interface AuthConsentInjectable {
  void injectAuthConsent(AuthConsentFragment fragment);
}
