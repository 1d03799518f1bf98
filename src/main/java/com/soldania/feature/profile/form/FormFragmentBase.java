/*
 * Gives the FormFragment subclass a Hilt component and injects it the first time the fragment
 * attaches. A FragmentComponentManager is created lazily and at most once per instance. Its
 * component is cast to ProfileFormComponent to inject. After attach, getContext() returns a
 * context wrapper around the host context, and inflated views get a wrapper bound to this fragment
 * through a cloned inflater.
 */
package com.soldania.feature.profile.form;

import android.app.Activity;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import contextcheck.ContextChecks;

import app.caltanex.ProfileFormComponent;

public abstract class FormFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  /**
   * Called from both onAttach overloads and from getContext(), so it must stay idempotent. Only
   * the first call with a context creates the wrapper and sets bareContext.
   */
  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      bareContext = ContextChecks.isHiltContext(super.getContext());
    }
  }

  // When set, getContext() returns the wrapper even while the super context is null.
  private boolean bareContext;

  private final Object componentLock = new Object();

  /**
   * Volatile pairs with the double-checked lock in componentManager(), so the unlocked read never
   * sees a half-built manager.
   */
  private volatile FragmentComponentManager componentManager;

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  private boolean injected = false;

  /**
   * This runs once per instance. The flag is flipped before injecting, so a repeated onAttach does
   * nothing, and a throw is not retried.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ProfileFormComponent) generatedComponent()).inject(
          UnsafeCasts.<FormFragment>unsafeCast(this));
    }
  }

  /**
   * Package-private, so only classes in this package can extend it.
   */
  FormFragmentBase() {
    super();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public android.content.Context getContext() {
    // Before any attach this returns null. After bareContext has been set, the existing wrapper is
    // returned even without a host.
    if (super.getContext() == null && !bareContext) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(android.content.Context context) {
    super.onAttach(context);

    initContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // Verifies that the Activity the context wrapper was created for is the same as the new
    // Activity this Fragment is being attached to.
    ContextWrapper wrapper = contextWrapper;
    // The check passes with no wrapper on the first attach. It throws when a later attach brings a
    // different Activity.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initContextWrapper();
    inject();
  }
}
