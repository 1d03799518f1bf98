/*
 * Declares a single method that receives an address autocomplete fragment so its dependencies can
 * be injected.
 */
package app.address;

import com.soldania.feature.onboarding.address.autocomplete.AddressAutocompleteFragment;

public interface AddressAutocompleteInjector
{
  void injectAddressAutocompleteFragment(AddressAutocompleteFragment fragment);
}
