/*
 * Supplies AbsenceLateHomeFragment's dependencies from a fragment component that is built lazily.
 * On attach, the host context is wrapped once and cached, and then inject runs a single time. That
 * wrapper is shared by getContext and both onAttach overloads. The layout inflater and view model
 * factory are wrapped anew per call. Injection is triggered here only by attach, so injected
 * members are unavailable before it.
 */
package com.soldania.feature.ralrefen.home;

import app.ralrefen.AbsenceLateHomeInjector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AbsenceLateHomeFragment extends Fragment
    implements GeneratedComponentManagerHolder {
  /**
   * Cached on first initContextWrapper call and never swapped, letting onAttach(Activity) detect a
   * different host activity.
   */
  private ContextWrapper contextWrapper;

  /**
   * Records the FragmentGetContextFix check for the base context; when true, getContext returns
   * the cached wrapper even with a null base context.
   */
  private boolean hasBaseContext;

  private volatile FragmentComponentManager cachedComponentManager;

  // Object used as a lock for accessing cachedComponentManager concurrently.
  private final Object componentLock = new Object();

  /**
   * Marked before the inject call so the second onAttach overload skips injection; a failure
   * leaves it true and injection is not repeated.
   */
  private boolean injected = false;

  Hilt_AbsenceLateHomeFragment() {
  }

  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Get the ComponentManager for this Hilt Fragment, creating it lazily if necessary
   */
  public final FragmentComponentManager componentManager() {
    // Only the first caller to find the volatile field null enters the lock and, after
    // re-checking, creates the manager.
    if (cachedComponentManager == null) {
      synchronized (componentLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  /**
   * Called to create the ComponentManager for this Hilt Fragment. Override this for custom
   * behavior.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  // Execute the actual injection.
  protected void injectFragment() {
    // The component must be an AbsenceLateHomeInjector; any other type fails this cast with
    // ClassCastException.
    if (!injected) {
      injected = true;
      ((AbsenceLateHomeInjector) generatedComponent()).inject((AbsenceLateHomeFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // With no base context and the flag false, null is returned; otherwise the wrapper is created
    // if needed and returned.
    if (super.getContext() == null && !hasBaseContext) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // A fresh context wrapper per call makes inflated views resolve to this fragment's component
    // context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // For a retained fragment reattached after activity recreation, the cached wrapper's activity
    // differs from the new one, so IllegalStateException is thrown.
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    injectFragment();
  }
}
