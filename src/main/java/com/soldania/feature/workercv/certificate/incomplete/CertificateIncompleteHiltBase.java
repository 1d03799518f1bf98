/*
 * Readies a fragment for incomplete certificates for injection. On attach it wraps the host
 * context with FragmentComponentManager, then calls CertificateIncompleteInjector once per
 * instance with the CertificateIncompleteFragment subclass. The injector object is fetched through
 * componentManager(), which creates its manager under a lock the first time. getContext, the
 * layout inflater and the default view model factory all hand out objects tied to this fragment's
 * component.
 */
package com.soldania.feature.workercv.certificate.incomplete;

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

import app.certificate.incomplete.CertificateIncompleteInjector;

public abstract class CertificateIncompleteHiltBase extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Wraps the context the fragment attached with. It is built once and then reused for every
     * getContext call and for the activity check in onAttach(Activity).
     */
    private ContextWrapper contextWrapper;
    /**
     * Holds the result of ContextChecks.isHiltContext on the attach context. While it is true,
     * getContext returns the wrapper even when the host context is gone.
     */
    private boolean hasBaseContext;
    /**
     * Written only inside the synchronized block and read outside it. volatile makes that unlocked
     * read see a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * Only subclasses in this package can call this constructor.
     */
    CertificateIncompleteHiltBase() {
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
                    // Re-checked under the lock: two threads that both passed the outer null check
                    // get the same manager.
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * The manager is built from this fragment. Overriding this changes what componentManager()
     * returns, since it is the only place the manager is made.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectFragment() {
        if (!injected) {
            // Marking injected first means the nested onAttach(Activity) call, which runs inside
            // onAttach(Context) for activity hosts, finds the flag set and skips the injector.
            injected = true;
            ((CertificateIncompleteInjector) generatedComponent())
                    .injectCertificateIncomplete((CertificateIncompleteFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null only with no host context and hasBaseContext false. Otherwise it returns
        // the cached wrapper, building it first if this is the first call.
        if (super.getContext() == null && !hasBaseContext) {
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
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a context wrapper around the inflater, so they resolve through this
        // fragment's component manager.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A wrapper made for one activity must not be reused with another. When the activities
        // differ, the check fails with the message below.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectFragment();
    }
}
