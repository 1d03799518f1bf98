/*
 * Injects this fragment's dependencies through Hilt when it attaches. Attaching wraps the host
 * context once, then gets the component from a lazily built FragmentComponentManager and passes
 * itself, cast to AnswerPickerFragment, to the component's inject method. After that, getContext,
 * the layout inflater and the default view model factory all hand out wrapped or Hilt-aware
 * versions.
 */
package com.soldania.feature.profile.picker;

import app.melnoza.AnswerPickerInjector;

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

public abstract class Hilt_AnswerPickerFragment extends Fragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  private boolean baseContextChecked;

  /**
   * Volatile so that a thread reading a non-null value without the lock also sees a fully
   * constructed manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Either onAttach overload may run, and both can run in one attach, so this flag keeps injection
   * to a single call.
   */
  private boolean injected = false;

  Hilt_AnswerPickerFragment() {
  }

  private void ensureContextWrapper() {
    // The wrapper is built once on the first attach and kept afterwards, which lets
    // onAttach(Activity) compare it against a later host.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      baseContextChecked = ContextChecks.isHiltContext(super.getContext());
    }
  }

  // Lazily created once, guarded by double-checked locking.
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

  protected void injectFragment() {
    if (!injected) {
      // The flag is set before injecting, so a throwing injection is not retried on a later
      // attach. The component must implement AnswerPickerInjector or the cast fails.
      injected = true;
      ((AnswerPickerInjector) generatedComponent()).inject(UnsafeCasts.<AnswerPickerFragment>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // A detached fragment with the flag false gets null. With the flag true it gets the wrapper
    // kept from its earlier attach.
    if (super.getContext() == null && !baseContextChecked) {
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
    // Calling super first makes super.getContext() non-null before the wrapper is built from it.
    super.onAttach(context);
    ensureContextWrapper();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone's context wraps this fragment, so views inflated through it can reach its
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  @SuppressWarnings("deprecation")
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The first attach passes because the wrapper is still null. A later attach to a different
    // activity than the kept wrapper's throws IllegalStateException.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectFragment();
  }
}
