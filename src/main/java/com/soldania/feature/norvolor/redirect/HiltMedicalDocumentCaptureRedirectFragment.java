/*
 * Prepares MedicalDocumentCaptureRedirectFragment for injection as it attaches. On attach it wraps
 * the host context with FragmentComponentManager and injects the fragment once through
 * RedirectComponent. A single component manager, created on first request, serves injection, the
 * default ViewModel factory and the layout inflater. Callers of getContext receive the wrapper
 * rather than the raw host context.
 */
package com.soldania.feature.norvolor.redirect;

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

import app.dorneria.RedirectComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class HiltMedicalDocumentCaptureRedirectFragment extends Fragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  private boolean usesHiltContext;

  /**
   * Volatile so a manager created under componentLock is seen fully built by threads that skip the
   * lock.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Both onAttach overloads call injectFragment during one attach, so this flag limits injection
   * to the first call.
   */
  private boolean injected = false;

  HiltMedicalDocumentCaptureRedirectFragment() {
  }

  private void initContextWrapper() {
    // The wrapper and usesHiltContext are set once; later calls, including after detach, leave
    // them as they are.
    if(contextWrapper == null) {
        contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        usesHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override(
  )
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final FragmentComponentManager componentManager() {
    if(componentManager == null) {
        synchronized (componentLock) {
          if(componentManager == null) {
            componentManager = createComponentManager();
          }
        }
    }
    return componentManager;
  }

  @Override(
  )
  public Context getContext() {
    // With no host context this returns null, except after an earlier attach where
    // FragmentGetContextFix reported the fix disabled, which keeps returning the cached wrapper.
    if(super.getContext() == null && !usesHiltContext) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override(
  )
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this,super.getDefaultViewModelProviderFactory());
  }

  @Override(
  )
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectFragment();
  }

  protected void injectFragment() {
    if(!injected) {
        // Set before injecting; the cast throws ClassCastException unless the runtime object is a
        // MedicalDocumentCaptureRedirectFragment.
        injected = true;
        ((RedirectComponent) generatedComponent()).inject((MedicalDocumentCaptureRedirectFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override(
  )
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater,this));
  }

  @Override(
  )
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    ContextWrapper wrapper = contextWrapper;
    // An existing wrapper must point to the same activity being attached; a retained fragment
    // moved to a new activity fails here.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    injectFragment();
  }
}
