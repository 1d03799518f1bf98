/*
 * Attaches the job-offer alerts fragment to Hilt. On attach it wraps the host context in a
 * ContextWrapper bound to this fragment, lazily builds one fragment component, and injects the
 * instance through JobOfferAlertsComponent once. getContext and onGetLayoutInflater then hand out
 * that wrapper, so lookups and inflated views see this fragment's component. componentManager is
 * the shared entry used by inject and generatedComponent.
 */
package com.soldania.feature.joboffer.alerts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.jobalert.JobOfferAlertsComponent;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import contextcheck.ContextChecks;

public abstract class HiltFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;
  private boolean isHiltContext;

  private volatile FragmentComponentManager componentManager;
  private final Object lock = new Object();
  private boolean injected = false;
  HiltFragmentBase() {
    super();
  }

  private void ensureContextWrapper() {
    // The wrapper is built once from the first attach context and reused afterwards. isHiltContext
    // is recorded at the same moment.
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
    // Fragment.onAttach(Context) calls onAttach(Activity) when the host is an activity, so both
    // overrides below can run for one attach. This flag keeps injection to the first call.
    if (!injected) {
      injected = true;
      ((JobOfferAlertsComponent) generatedComponent()).inject((JobOfferAlertsFragment) UnsafeCasts.<HiltFragmentBase>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // isHiltContext can only be true once contextWrapper exists. So after detach, a fragment first
    // attached to a Hilt context keeps returning its old wrapper, while any other returns null.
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
    // Cloning the inflater with a wrapper bound to this fragment gives every view this fragment
    // inflates that wrapper as its context.
    return layoutInflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // An existing wrapper must belong to this same activity. Attaching to a different activity
    // fails the check rather than reusing a wrapper bound to the old host.
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
