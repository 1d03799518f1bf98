/*
 * Adds Hilt field injection to the document-type autocomplete fragment through the component of
 * whatever GeneratedComponentManagerHolder the instance is at runtime. Either onAttach overload
 * builds the wrapped context first and then calls injectFragment. getContext and
 * onGetLayoutInflater hand out wrappers tied to this fragment.
 */
package com.soldania.feature.document.collection.autocomplete;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.jalvania.DocTypeAutocompleteInjectable;

import com.soldania.feature.autocomplete.AutocompleteFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

// Hilt base: wraps the fragment context and injects dependencies once on attach
public abstract class DocCollectionDocumentTypeAutocompleteFragmentBase extends AutocompleteFragment {
  private boolean injected4 = false;

  private ContextWrapper contextWrapper4;

  private boolean contextInjected;

  /**
   * The runtime instance must implement GeneratedComponentManagerHolder, or the cast throws.
   */
  @Override
  protected void injectFragment() {
    // The flag is set before injecting, so a second onAttach call skips injection, and an inject
    // that throws is not retried.
    if (!injected4) {
      injected4 = true;
      ((DocTypeAutocompleteInjectable) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectDocTypeAutocompleteFragment((DocCollectionDocumentTypeAutocompleteFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  private void initializeContext() {
    // Built once and reused. contextInjected is read from the same super context at that moment
    // and later decides whether getContext may return null.
    if (contextWrapper4 == null) {
      contextWrapper4 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = contextcheck.ContextChecks.isHiltContext(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With no base context, null is returned only while contextInjected is false. Otherwise the
    // cached wrapper is returned.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    initializeContext();
    return contextWrapper4;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = contextWrapper4;
    // Once a wrapper exists, attaching to a different activity fails here, because the cached
    // wrapper and injected fields belong to the first activity.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    injectFragment();
  }
}
