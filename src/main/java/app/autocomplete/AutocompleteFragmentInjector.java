/*
 * Declares a single inject operation taking an AutocompleteFragment; each implementation decides
 * what it sets.
 */
package app.autocomplete;

import com.soldania.feature.autocomplete.AutocompleteFragment;

public interface AutocompleteFragmentInjector {
  void inject(AutocompleteFragment fragment);
}
