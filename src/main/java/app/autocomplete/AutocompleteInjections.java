/*
 * Writes dependencies directly into an AutocompleteFragment's factory and navigator fields, one
 * static setter each; a call overwrites any earlier value and passes null through unchecked.
 */
package app.autocomplete;

import app.features.AppFeaturesProvider;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.autocomplete.AutocompleteFragment;

public abstract class AutocompleteInjections {
  public static void injectFactory(AutocompleteFragment fragment, AppFeaturesProvider injected) {
    fragment.factory = injected;
  }

  public static void injectNavigator(AutocompleteFragment fragment, NavigationStream injected) {
    fragment.navigator = injected;
  }
}
