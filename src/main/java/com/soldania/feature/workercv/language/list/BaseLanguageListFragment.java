/*
 * Gives a LanguageListFragment subclass its dependencies from a per-fragment Hilt component, and
 * gives it a context and inflater wrapped by FragmentComponentManager. Both onAttach overloads
 * build the context wrapper first and then set the list's fields. The injected flag makes the
 * second of those calls do nothing. The component manager is created lazily under a lock, and
 * generatedComponent and the navigation stream lookup go through it.
 */
package com.soldania.feature.workercv.language.list;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.language.CvLanguageInjector;
import dispatch.ActionDispatcher;
import listadapter.ItemListAdapter;
import contextcheck.ContextChecks;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
/**
 * The worker CV languages list's base, in the shape of Hilt's: it wraps its context and inflater
 * and, once on attach, sets the list's fields (they carry no @Inject): the Hilt view-model factory,
 * the list adapter, an action dispatcher and the app's navigation stream.
 */
public abstract class BaseLanguageListFragment extends Fragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  /**
   * Fixed when the wrapper is first built; if true, getContext keeps returning the wrapper after
   * the fragment detaches.
   */
  private boolean baseContextChecked;

  /**
   * Double-checked locking: the lock makes createComponentManager run once, and volatile lets the
   * unlocked read see the finished manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  BaseLanguageListFragment() {
  }

  private void ensureContextWrapper() {
    // Only the first call builds anything, so the wrapper and flag keep their first values.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      baseContextChecked = ContextChecks.isHiltContext(super.getContext());
    }
  }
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

  /**
   * The flag is set before the setters, so onAttach(Context) and onAttach(Activity) set the fields
   * only once.
   */
  protected void injectFragment() {
    if (!injected) {
      injected = true;
      LanguageListFragment fragment = UnsafeCasts.<LanguageListFragment>unsafeCast(this);
      fragment.setViewModelFactory(getDefaultViewModelProviderFactory());
      fragment.setAdapterLazy(ItemListAdapter::new);
      fragment.setActionDispatcher(new ActionDispatcher());
      // The first call here may create the component through componentManager.
      fragment.setNavigationStream(((CvLanguageInjector) generatedComponent()).cvLanguageListNavigationStream());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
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
    super.onAttach(context);
    ensureContextWrapper();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each inflater gets a fresh wrapper around its own context instead of reusing contextWrapper.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  @SuppressWarnings("deprecation")
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A second attach must reach the same activity as the cached wrapper, or checkState throws.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectFragment();
  }
}
