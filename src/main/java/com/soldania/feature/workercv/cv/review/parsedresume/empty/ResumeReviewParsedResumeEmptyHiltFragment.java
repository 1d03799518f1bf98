/*
 * Hilt base for ResumeReviewParsedResumeEmptyFragment, injected through injectFragment on a
 * ResumeEmptyFragmentComponent. The FragmentComponentManager is created on first use and serves
 * every component lookup. onAttach wraps the context once and injects at most once, and
 * getContext, the inflater and the view model factory all build on that.
 */
package com.soldania.feature.workercv.cv.review.parsedresume.empty;

import app.cv.review2.ResumeEmptyFragmentComponent;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import contextcheck.ContextChecks;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class ResumeReviewParsedResumeEmptyHiltFragment extends Fragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;
  /**
   * Fixed at the first wrap, because initContextWrapper never runs its body again.
   */
  private boolean contextAvailable;
  /**
   * Volatile because it is read outside the lock.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();
  private boolean injected = false;

  ResumeReviewParsedResumeEmptyHiltFragment() {
  }

  private void initContextWrapper() {
    if (contextWrapper == null) {
      // Reached only when super.getContext() is non-null or a wrapper already exists.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextAvailable = ContextChecks.isHiltContext(super.getContext());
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

  protected void inject() {
    if (!injected) {
      // The flag is set before the cast and call, so the second onAttach overload in the same
      // attach does nothing.
      injected = true;
      ((ResumeEmptyFragmentComponent) generatedComponent()).injectFragment((ResumeReviewParsedResumeEmptyFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    // Delegates to the one manager held by this instance.
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null only before a wrapper exists. For example, a fragment that was never attached
    // has a null framework context and a false flag.
    if (super.getContext() == null && !contextAvailable) {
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
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a wrapper around its own context, so views inflated for this
    // fragment see that wrapper.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A retained fragment reattached to a new activity fails here rather than keep a wrapper for
    // the old activity.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }
}
