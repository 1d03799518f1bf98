/*
 * Attaches the job-offer details fragment to Hilt. On attach it wraps the host context in a
 * ContextWrapper tied to this fragment, lazily creates one fragment component, and injects the
 * instance once through JobOfferDetailsInjector.injectFragment. getContext and onGetLayoutInflater
 * expose that wrapper, so context lookups and inflated views resolve against this fragment's
 * component. componentManager is the single entry that inject and generatedComponent share.
 */
package com.soldania.feature.joboffer.details;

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

import joboffer.details.JobOfferDetailsInjector;

public abstract class HiltFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;
  private boolean isHiltContext;

  /**
   * This field is lazily set with double-checked locking. volatile makes the manager created under
   * lock visible to all threads, and the lock ensures only one is made.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object lock = new Object();
  private boolean injected = false;
  HiltFragmentBase() {
    super();
  }

  private void ensureContextWrapper() {
    // The wrapper is created from the first attach context and kept; isHiltContext is captured
    // alongside it.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isHiltContext = ContextChecks.isHiltContext(super.getContext());
    }
  }

  /**
   * Returns the generated {@link FragmentComponentManager} which stores the generated
   * {@link androidx.fragment.app.Fragment} component
   */
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates a {@link FragmentComponentManager}. Override this method if the component should be
   * created in another way.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    // Both onAttach overloads call inject, and Fragment.onAttach(Context) itself calls
    // onAttach(Activity) for an activity host. The flag stops a second injection, and the cast
    // assumes this object is a JobOfferDetailsFragment.
    if (!injected) {
      injected = true;
      ((JobOfferDetailsInjector) generatedComponent()).injectFragment((JobOfferDetailsFragment) UnsafeCasts.<HiltFragmentBase>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Because isHiltContext is set only with contextWrapper, a detached fragment whose first
    // context was a Hilt context still gets its wrapper here; otherwise null is returned.
    if (super.getContext() == null && !isHiltContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this cloned inflater receive a context wrapper bound to this
    // fragment.
    return layoutInflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // If a wrapper already exists, its activity must be the one now attaching. A different
    // activity fails the check instead of keeping a wrapper for the previous host.
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
