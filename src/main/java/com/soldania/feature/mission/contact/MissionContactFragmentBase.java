/*
 * Gives the mission contact fragments their Hilt wiring: a lazily built fragment component, a
 * component-wrapped context for getContext and inflated views, and one member injection per
 * instance on attach. Either onAttach overload wraps the first host context and then calls
 * injectFragment. That method casts the component to MissionContactInjector and hands it to the
 * subclass's injectMembers. The Activity overload also rejects reattachment to a different
 * activity.
 */
package com.soldania.feature.mission.contact;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base of the mission contact screens, in the shape Hilt generates for an entry-point
 * fragment: creates its fragment component, injects the screen on attach through
 * {@link #injectFragment()} and hands its view models the component's factory.
 */
public abstract class MissionContactFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  /**
   * Read from the get-context flag; when true, getContext returns the wrapper even while no host
   * context is present.
   */
  private boolean hasBaseContext;

  /**
   * Volatile so the double-checked locking in componentManager never publishes a partly built
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  private void initContextWrapper() {
    // Only the first host context is wrapped; later attaches keep the same wrapper.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Rechecked under the lock so two racing first calls share one manager.
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  /** Injects the screen's members through {@link MissionContactInjector}. */
  protected abstract void injectMembers(MissionContactInjector injector);

  private void injectFragment() {
    // Both onAttach overloads reach this; the flag injects once.
    if (!injected) {
      // Set before injecting, so an injection that throws is not retried.
      injected = true;
      // Throws ClassCastException if the generated component does not implement
      // MissionContactInjector.
      injectMembers((MissionContactInjector) generatedComponent());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // While detached this gives null rather than a wrapper around a null context.
    if (super.getContext() == null && !hasBaseContext) {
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
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Null before the first wrap; afterwards the new activity must be the one the wrapper was
    // built on.
    ContextWrapper wrapper = contextWrapper;
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    injectFragment();
  }
}
