package app.injection2;

import com.soldania.SoldaniaApp;

import app.boot.Booter;

public abstract class AppFieldInjector {

  /**
   * Writes the field directly, so SoldaniaApp.booter must be visible from this package.
   */
  public static void injectCache(SoldaniaApp instance, Booter booter) {
    instance.booter = booter;
  }
}
