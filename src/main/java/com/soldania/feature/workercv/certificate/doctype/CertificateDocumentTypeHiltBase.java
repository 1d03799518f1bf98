/*
 * Prepares a document-type certificate fragment for injection. On each attach it wraps the host
 * context, then injects the CertificateDocumentTypeFragment subclass at most once through
 * DocumentTypeFragmentComponent. The component comes from a FragmentComponentManager that is
 * created lazily and shared by all callers of componentManager(). Wrapped contexts are handed out
 * through getContext and the layout inflater, and view models are built through the factory from
 * DefaultViewModelFactories.
 */
package com.soldania.feature.workercv.certificate.doctype;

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

import certificate.autocomplete.DocumentTypeFragmentComponent;

public abstract class CertificateDocumentTypeHiltBase extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Cached after its first creation, so every getContext call returns the same wrapper object.
     */
    private ContextWrapper contextWrapper;
    private boolean hasBaseContext;
    /**
     * volatile for the double-checked locking in componentManager(): the unlocked read must not
     * observe a partly built manager.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Dedicated lock object, so the locking in componentManager() does not contend with anything
     * else that locks on this fragment.
     */
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * Package-private constructor, so subclasses must live in this package.
     */
    CertificateDocumentTypeHiltBase() {
    }

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasBaseContext = ContextChecks.isHiltContext(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    // createComponentManager runs at most once per instance, because every later
                    // call sees the field set.
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectFragment() {
        if (!injected) {
            // The flag goes up before injecting, so the other onAttach overload calling this again
            // is a no-op. The cast to CertificateDocumentTypeFragment holds only for instances of
            // that subclass.
            injected = true;
            ((DocumentTypeFragmentComponent) generatedComponent())
                    .injectCertificateDocumentTypeFragment((CertificateDocumentTypeFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // No host context and hasBaseContext false gives null. Otherwise the wrapper is created on
        // demand, even during the first onAttach callback.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass default factory is passed in as the base, so view model lookups that use
        // the default factory go through the returned one.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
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
        // The activity behind an existing wrapper must match the new one. A fragment moved to
        // another activity fails with the message below.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectFragment();
    }
}
