/*
 * Adds Hilt injection to SecurityTrainingQuizFragment. The first attach wraps the host context for
 * this fragment, lazily creates a FragmentComponentManager and injects through
 * SecurityTrainingQuizFragmentComponent. The wrapper serves both getContext and the cloned layout
 * inflaters, and the default view model factory is routed through Hilt. The subclass's onCreate
 * relies on this order, since it reads injected fields after onAttach.
 */
package com.soldania.feature.mission.secutraining.quiz;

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

import alridor.SecurityTrainingQuizFragmentComponent;

public abstract class SecurityTrainingQuizFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  /**
   * Read from the host context alongside the wrapper's creation. It controls whether getContext
   * still returns the wrapper after the host context is cleared.
   */
  private boolean hiltContextAvailable;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock;

  private boolean injected;

  SecurityTrainingQuizFragmentBase() {
    componentManagerLock = new Object();
    injected = false;
  }

  /**
   * Lazily creates the ContextWrapper supplied to this fragment.
   */
  private void ensureContextWrapper() {
    // Runs its body only once, so the wrapper and flag keep the values from the first attach.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hiltContextAvailable = ContextChecks.isHiltContext(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile field makes a manager created under the lock visible to
    // every thread.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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

  protected void injectOnce() {
    if (!injected) {
      // Marked before injecting and never cleared, so only the first attach injects. A component
      // without SecurityTrainingQuizFragmentComponent makes the cast throw ClassCastException.
      injected = true;
      ((SecurityTrainingQuizFragmentComponent) generatedComponent()).injectSecurityTrainingQuizFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // With no host context and an unset flag, for example before the first attach, this returns
    // null rather than wrapping a null context.
    if (super.getContext() == null && !hiltContextAvailable) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = contextWrapper;
    // A stale wrapper tied to another activity fails this check with the retained-fragment
    // message.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    // For activity hosts this overload runs from onAttach(Context) as well, and injectOnce turns
    // the second call into a no-op.
    injectOnce();
  }
}
