/*
 * Base fragment that injects DocumentParsingShowcaseFragment via
 * DocumentParsingInjector.injectDocumentParsing. The first attach creates the context wrapper and,
 * on demand, one FragmentComponentManager, then injects once. Wrapped contexts back getContext and
 * layout inflation, and Hilt's factory supplies ViewModels.
 */
package com.soldania.feature.document.docparsing;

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

import dagger.hilt.android.flags.FragmentGetContextFix;

import feature.document.di.DocumentParsingInjector;

public abstract class DocumentParsingHiltFragment extends Fragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  private boolean hasContextFromParent;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  DocumentParsingHiltFragment() {}

  /**
   * Builds the wrapper once and keeps it; onAttach(Activity) checks that a second attach uses the
   * same activity.
   */
  private void initContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Stored with the wrapper; getContext reads it when super.getContext() returns null.
      hasContextFromParent = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Double-checked locking on componentLock: the volatile field is read without locking after
   * setup, and the inner check keeps one manager under races.
   */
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

  /**
   * Overridable; componentManager invokes it at most once.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Called by both onAttach overloads; the flag restricts injection to the first.
   */
  protected void injectFragment() {
    if (injected) {
      return;
    }
    // Set ahead of the call. The cast to DocumentParsingShowcaseFragment throws ClassCastException
    // for other subclasses.
    injected = true;
    ((DocumentParsingInjector) generatedComponent()).injectDocumentParsing((DocumentParsingShowcaseFragment) UnsafeCasts.unsafeCast(this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Returns null only when no parent context exists and the flag is false; otherwise it returns
   * the wrapper, building it if needed.
   */
  @Override
  public Context getContext() {
    if (super.getContext() == null && !hasContextFromParent) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  /**
   * Passes the default factory to Hilt, which wraps it.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    injectFragment();
  }

  /**
   * Clones the inflater around a fragment-bound wrapper so inflated views use it.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * checkState throws IllegalStateException if an existing wrapper belongs to another activity,
   * since initContext would not replace it.
   */
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments"
        + " should not be retained.");
    initContext();
    injectFragment();
  }
}
