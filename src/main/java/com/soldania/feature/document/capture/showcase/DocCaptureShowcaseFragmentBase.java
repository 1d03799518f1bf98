/*
 * Gives the showcase fragment a context wrapped for its dependency-injection component and injects
 * its fields once it is attached. Both onAttach overloads build the wrapper from the host context
 * before calling inject(). getContext() and onGetLayoutInflater() hand out wrapped contexts, so
 * code using them reaches the same component. The component comes from the runtime instance, since
 * this class keeps no component manager of its own.
 */
package com.soldania.feature.document.capture.showcase;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.soldania.feature.showcase.ShowcaseFragment;

import app.zaldevo.DocCaptureShowcaseInjector;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

// Hilt base: wraps the fragment context and injects dependencies once on attach
public abstract class DocCaptureShowcaseFragmentBase extends ShowcaseFragment {
  private boolean injected3 = false;

  private ContextWrapper contextWrapper3;

  private boolean contextInjected;

  /**
   * This class does not itself implement GeneratedComponentManagerHolder, so the runtime instance must,
   * or the cast throws.
   */
  protected void inject() {
    if (!injected3) {
      // Set before injecting, so that calls from both onAttach overloads inject only once.
      injected3 = true;
      ((DocCaptureShowcaseInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((DocCaptureShowcaseFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  private void ensureContextWrapper() {
    if (contextWrapper3 == null) {
      contextWrapper3 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read only when the wrapper is first made; later calls keep this first value.
      contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before attach, or after detach unless the flag is set, there is no host context and null is
    // returned.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper3;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = contextWrapper3;
    // Throws IllegalStateException when an existing wrapper belongs to an activity other than the
    // one now attaching.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
