/*
 * Wires CetBonusSetFragment into Hilt on top of BaseFragment. onAttach wraps the host context and
 * injects through the lazily created component, and the injected flag keeps the second attach
 * callback from injecting again. Contexts handed out by getContext() and the inflater are wrapped,
 * so views and lookups reach the same component.
 */
package com.soldania.feature.cet.bonus.page;

import meldenia.CetBonusInjector;
import app.ui.fragment.BaseFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Hilt base of {@link CetBonusSetFragment} (what Hilt generates for it): creates its fragment
 * component and injects it on attach.
 */
public abstract class Hilt_CetBonusSetFragment extends BaseFragment implements GeneratedComponentManagerHolder {
  // Context handed out by getContext(), wrapping the host context for the fragment component.
  private ContextWrapper contextWrapper;

  // When set, getContext() keeps returning the wrapper even once the host context is gone.
  private boolean disableGetContextFix;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  public Hilt_CetBonusSetFragment() {}

  /**
   * The wrapper and the flag are set together from the same host context and never cleared, so
   * both reflect the first attach.
   */
  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Example: two threads both see null; the one that gets the lock second rechecks, finds the
   * manager set and returns it.
   */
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

  protected void inject() {
    if (!injected) {
      injected = true;
      ((CetBonusInjector) generatedComponent()).inject((CetBonusSetFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returning null matches a plain Fragment that is not attached; the wrapper is only built here
    // when the host context exists or the fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }

    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    // The host context must be set by super.onAttach before the wrapper is made from it, and
    // inject() follows, so injected fields are ready before onCreate and view creation.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // cloneInContext keeps the inflater's factories but swaps in a wrapper around its context, so
    // inflated views see this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  // Legacy attach callback; also checks that the fragment is not attached to a different activity.
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = contextWrapper;
    // Stops a retained instance from being attached to a new activity while it still holds a
    // wrapper of the old one.
    Preconditions.checkState(
        wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
