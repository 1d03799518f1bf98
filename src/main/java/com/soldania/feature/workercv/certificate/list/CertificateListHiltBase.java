/*
 * Prepares the certificate list fragment for injection. Attaching wraps the host context and then
 * passes the CertificateListFragment subclass to CertificateListComponent.inject, at most once per
 * instance. The component is obtained from a FragmentComponentManager created lazily under
 * double-checked locking. getContext and onGetLayoutInflater return wrapped contexts, and the
 * default view model factory is replaced with one from DefaultViewModelFactories.
 */
package com.soldania.feature.workercv.certificate.list;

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

import worker.certificates.CertificateListComponent;

public abstract class CertificateListHiltBase extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Built on first use from super.getContext() and never cleared. After detach it stays
     * available to getContext when hasBaseContext is true.
     */
    private ContextWrapper contextWrapper;
    private boolean hasBaseContext;
    /**
     * volatile, paired with the lock below, gives one visible manager per fragment across threads.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * Package-private, limiting subclasses to this package.
     */
    CertificateListHiltBase() {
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
                    // Only the thread that still finds null under the lock creates the manager.
                    // Others return the one already stored.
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
        // Setting injected before calling the component makes repeat calls from either onAttach
        // overload return without injecting.
        if (!injected) {
            injected = true;
            ((CertificateListComponent) generatedComponent())
                    .inject((CertificateListFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Mirrors a plain Fragment by returning null when unattached, unless hasBaseContext was
        // recorded as true when the wrapper was made.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass default factory, so the default ViewModelProvider path for this
        // fragment uses the factory from DefaultViewModelFactories.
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
        // Clones the inflater with a context wrapper, so inflated views see the fragment's
        // component rather than the plain activity context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // contextWrapper stays from an earlier attach. If that wrapper's activity is not the one
        // attaching now, this check fails with the message below.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectFragment();
    }
}
