/*
 * Static helpers that write a view model factory, a coordinator provider and a navigation stream
 * straight into three fields of an address autocomplete fragment. Each setter only assigns its
 * field and overwrites any earlier value with no null check, and the three calls do not depend on
 * one another's order.
 */
package app.address;

import app.jalvinex.helper.ValueProvider;

import androidx.lifecycle.ViewModelProvider;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.onboarding.address.autocomplete.AddressAutocompleteFragment;

public abstract class AddressAutocompleteBindings {
  public static void setViewModelFactory(AddressAutocompleteFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void setCoordinator(AddressAutocompleteFragment instance, ValueProvider coordinator) {
    instance.coordinator = coordinator;
  }

  public static void setNavigator(AddressAutocompleteFragment instance, NavigationStream navigator)
      {
    instance.navigator = navigator;
  }
}
