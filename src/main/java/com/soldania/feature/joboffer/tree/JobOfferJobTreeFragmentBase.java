/*
 * Ties the job tree fragment into Hilt: attaching calls super, then creates a context wrapper over
 * the host, then injects this instance as a JobOfferJobTreeFragment through JobTreeInjector. The
 * injection runs once per instance, guarded by a flag. Its component manager is built lazily with
 * double-checked locking, and the context, layout inflater and default ViewModel factory that this
 * fragment exposes are each wrapped versions of what Fragment provides.
 */
package com.soldania.feature.joboffer.tree;

import app.drarolix.JobTreeInjector;

import android.app.Activity;
import android.content.Context;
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

/** Hilt base class that wraps the fragment context and injects the fragment on attach. */
public abstract class JobOfferJobTreeFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  private boolean contextChecked;

  /**
   * Volatile, making the manager created under the lock visible to threads that read it without
   * locking.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it.
   */
  JobOfferJobTreeFragmentBase() {
    super();
  }

  private void initContextWrapper() {
    if (contextWrapper == null) {
      // Reads super.getContext(), which holds a host only after super.onAttach, so both attach
      // overloads call super first.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextChecked = ContextChecks.isHiltContext(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    // Lock-free check first; the repeated check under componentLock ensures at most one manager is
    // created.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Subclasses may override to supply another manager; it runs at most once per instance through
   * componentManager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectFragment() {
    if (!injected) {
      // Set ahead of the injection so a second attach callback skips it; an injection that throws
      // is not retried.
      injected = true;
      ((JobTreeInjector) generatedComponent()).inject((JobOfferJobTreeFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null before attach while the flag is false; a wrapper built earlier is returned
    // after detach when the flag is true.
    if (super.getContext() == null && !contextChecked) {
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
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get the wrapper instead of the bare host context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Rejects a second attach whose activity differs from the one the existing wrapper holds; a
    // first attach always passes.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    injectFragment();
  }
}
