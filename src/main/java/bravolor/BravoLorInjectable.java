package bravolor;

import com.soldania.feature.cookieprefs.BravoLorFragment;

/** Injects the cookie settings page (BravoLorHiltFragment); the fragment component implements it. */
public interface BravoLorInjectable {
  void injectBravoLor(BravoLorFragment fragment);
}
