/*
 * Injects the CertificateDocumentTypeAutocompleteFragment subclass on top of AutocompleteFragment
 * by overriding its injectFragment hook. It reaches the component through a
 * GeneratedComponentManagerHolder cast and keeps no manager of its own. Each attach wraps the host
 * context once, getContext returns that wrapper, and the layout inflater is cloned around a
 * wrapper so inflated views share the component.
 */
package com.soldania.feature.workercv.certificate.doctype;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.soldania.feature.autocomplete.AutocompleteFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import contextcheck.ContextChecks;
import certificate.autocomplete.AutocompleteFragmentComponent;

public abstract class CertificateDocumentTypeAutocompleteHiltBase extends AutocompleteFragment {
    private ContextWrapper contextWrapper;
    /**
     * Set together with contextWrapper from ContextChecks.isHiltContext. It lets getContext keep
     * returning the cached wrapper after super.getContext() becomes null.
     */
    private boolean hasBaseContext;
    private boolean injected = false;

    private void initializeContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasBaseContext = ContextChecks.isHiltContext(super.getContext());
        }
    }

    /**
     * Casts this to GeneratedComponentManagerHolder, so the class hierarchy must implement it or the cast
     * fails at runtime.
     */
    @Override
    protected void injectFragment() {
        if (!injected) {
            // The flag is set first, so whichever onAttach overload runs second finds it true and
            // does not inject again.
            injected = true;
            ((AutocompleteFragmentComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectCertificateDocumentTypeAutocompleteFragment(
                            (CertificateDocumentTypeAutocompleteFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null only when there is no host context and hasBaseContext is false. In every
        // other case it builds the wrapper if missing and returns it.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        } else {
            initializeContext();
            return contextWrapper;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater with a wrapped context makes views inflated by this fragment see
        // the same component as getContext.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // contextWrapper is never reset, so a second attach to another activity would keep the
        // wrapper of the first. The check fails when the wrapper's activity differs from the one
        // passed in.
        Preconditions.checkState(
                this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        injectFragment();
    }
}
