/*
 * Lazily creates one Hilt fragment component manager and, on the first onAttach only, injects the
 * fragment by casting the generated component to AddressAutocompleteInjector.
 */
package com.soldania.feature.onboarding.address.autocomplete;

import android.content.Context;

import app.address.AddressAutocompleteInjector;
import app.ui.fragment.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * The Hilt base of AddressAutocompleteFragment: on its first attach it builds the fragment
 * component and injects the fragment through AddressAutocompleteInjector.
 */
public abstract class AddressAutocompleteFragmentBase extends BaseFragment implements GeneratedComponentManagerHolder {
  private volatile FragmentComponentManager componentManager;

  private boolean injected = false;

  AddressAutocompleteFragmentBase() {}

  /**
   * The whole method is synchronized, so each call takes the instance lock. The first call creates
   * the manager, and every later call returns that same one.
   */
  public final synchronized FragmentComponentManager componentManager() {
    if (componentManager == null) {
      componentManager = new FragmentComponentManager(this);
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (!injected) {
      // This is set before injecting. A later attach then skips injection, and if injection
      // throws, it is not retried.
      injected = true;
      ((AddressAutocompleteInjector) generatedComponent())
          .injectAddressAutocompleteFragment((AddressAutocompleteFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
