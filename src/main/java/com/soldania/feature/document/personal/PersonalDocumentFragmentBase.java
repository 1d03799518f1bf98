/*
 * Supplies the Hilt plumbing that PersonalDocumentFragment needs: a lazily built
 * FragmentComponentManager, a context wrapper that getContext and the layout inflater hand out,
 * and injection that runs once from either attach callback. Each onAttach sets up the wrapper
 * before injecting. The Activity overload first checks that a wrapper left from an earlier attach
 * belongs to the same activity.
 */
package com.soldania.feature.document.personal;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.obvedor.PersonalDocumentComponent;
import contextcheck.ContextChecks;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/** Hilt base of {@link PersonalDocumentFragment}: wraps the fragment context and injects the fragment once on attach. */
public abstract class PersonalDocumentFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  /**
   * Taken from ContextChecks.isHiltContext on the first host context; when true, getContext keeps
   * returning the wrapper after the host context is gone.
   */
  private boolean contextChecked;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it.
   */
  PersonalDocumentFragmentBase() {
    super();
  }

  private void initContextWrapper() {
    // The wrapper and flag are fixed on the first call and kept across later attaches, which is
    // why onAttach(Activity) compares the old wrapper's activity with the new one.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextChecked = ContextChecks.isHiltContext(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // The second null check under the lock keeps racing first calls to one manager; the
        // volatile field makes the finished manager visible to other threads.
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  protected void injectFragment() {
    // Both onAttach overloads run for one attach; the flag injects once.
    if (!injected) {
      // Set before the injection call, so an exception thrown there is not followed by a retry on
      // a later attach.
      injected = true;
      ((PersonalDocumentComponent) generatedComponent()).injectPersonalDocumentFragment((PersonalDocumentFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // While detached and with the flag unset, null is returned rather than a wrapper built around
    // a null context.
    if (super.getContext() == null && !contextChecked) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so view models are created through Hilt's fragment factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated for this fragment get a context wrapping the inflater's, which ties them to
    // this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Reads the wrapper before initContextWrapper runs, so on a re-attach the earlier activity is
    // compared with the new one; a different activity fails the state check.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    injectFragment();
  }
}
