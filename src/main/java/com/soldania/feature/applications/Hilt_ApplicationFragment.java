/*
 * Gives ApplicationFragment dependency injection through a fragment component that is built on
 * first use. On attach, the host context is wrapped once and cached, and the fragment is then
 * injected at most once through the component. getContext and both attach callbacks share that
 * cached wrapper. onGetLayoutInflater and the view model factory instead wrap their own inputs on
 * every call. In this class only the attach callbacks call injectFragment, so injected members are
 * unset until the fragment is attached.
 */
package com.soldania.feature.applications;

import applications.Application_GeneratedInjector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import contextcheck.ContextChecks;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ApplicationFragment extends Fragment
    implements GeneratedComponentManagerHolder {
  /**
   * Built once by initContextWrapper and never replaced, so onAttach(Activity) can compare its
   * activity with a new host.
   */
  private ContextWrapper contextWrapper;

  /**
   * Set together with contextWrapper; when true, getContext keeps returning the wrapper even after
   * the base context turns null.
   */
  private boolean hasBaseContext;

  private volatile FragmentComponentManager cachedComponentManager;

  // Object used as a lock for accessing cachedComponentManager concurrently.
  private final Object componentLock = new Object();

  /**
   * Set before the injection call, so when both onAttach overloads run for one attach only the
   * first injects; a failed injection is not retried.
   */
  private boolean injected = false;

  Hilt_ApplicationFragment() {
  }

  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasBaseContext = ContextChecks.isHiltContext(super.getContext());
    }
  }

  /**
   * Get the ComponentManager for this Hilt Fragment, creating it lazily if necessary
   */
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile read skips the lock once the manager exists, and the
    // second check stops two threads from both creating one.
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
    // The component must implement Application_GeneratedInjector, or this cast throws
    // ClassCastException.
    if (!injected) {
      injected = true;
      ((Application_GeneratedInjector) generatedComponent()).injectApplicationFragment((ApplicationFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Before attach the base context is null and hasBaseContext is false, so null is returned;
    // after detach with hasBaseContext true, the earlier wrapper is returned.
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
    // A new wrapper is made on each call, so inflated views get a context tied to this fragment
    // rather than the bare activity.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // If a retained fragment is attached to a recreated activity, the cached wrapper still points
    // to the old one, so checkState throws IllegalStateException.
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    injectFragment();
  }
}
