/*
 * Gives a contract-home fragment Hilt injection by sending its context, inflater and default
 * view-model factory through a single fragment component manager. Attaching wraps the host context
 * once, then injects the fragment through the generated component, casting that component to the
 * home component type. The manager is created lazily under a lock the first time anything asks for
 * it. Wrapper, Hilt-context flag and injected flag are per-instance state set during attach and
 * never reset here.
 */
package com.soldania.feature.contract.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.contract.di.ContractHomeComponent;
import contextcheck.ContextChecks;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/** Base fragment that sets up Hilt injection. */
public abstract class ContractHomeFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  /**
   * Taken from the raw superclass context at the moment the wrapper is built; getContext uses it
   * to decide whether a null superclass context still yields the wrapper.
   */
  private boolean isHiltContext;

  private volatile FragmentComponentManager componentManager;

  /**
   * Private lock guarding only the one-time creation of the component manager.
   */
  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend this base.
   */
  ContractHomeFragmentBase() {
  }

  // Wraps the host context once so that lookups go through the fragment's component.
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isHiltContext = ContextChecks.isHiltContext(super.getContext());
    }
  }

  /**
   * Returns the component manager for this.
   *
   * @see #createComponentManager()
   */
  public final FragmentComponentManager componentManager() {
    // The first check skips locking once the manager exists; the second stops a racing thread from
    // creating a second manager.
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
   * Creates the component manager. This is only called once.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Injects this fragment through the generated component, only the first time it is called.
   */
  protected void injectFragment() {
    if (!injected) {
      // Marked first, so when the framework also calls the other onAttach overload, this block is
      // skipped.
      injected = true;
      ((ContractHomeComponent) generatedComponent()).inject(UnsafeCasts.<ContractHomeFragment>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Once isHiltContext is true, a null superclass context no longer yields null; the cached
    // wrapper comes back instead.
    if (super.getContext() == null && !isHiltContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory
      getDefaultViewModelProviderFactory() {
    // The superclass factory is passed in as the fallback that Hilt's fragment factory wraps.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater parentInflater = super.onGetLayoutInflater(savedInstanceState);
    return parentInflater.cloneInContext(FragmentComponentManager.createContextWrapper(parentInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A first attach always passes because the wrapper is still null; a later one must resolve to
    // the same activity.
    Preconditions.checkState(contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called "
        + "multiple times with different Context! Hilt Fragments should not be " +
        "retained.");
    ensureContextWrapper();
    injectFragment();
  }
}
