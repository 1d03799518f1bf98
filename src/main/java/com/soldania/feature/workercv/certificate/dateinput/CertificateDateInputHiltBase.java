/*
 * Hooks a date-input certificate fragment into dependency injection. Each attach wraps the host
 * context with FragmentComponentManager, lazily builds one component manager for this instance,
 * and injects the CertificateDateInputFragment subclass at most once through
 * DateInputFragmentComponent. Both onAttach overloads build the wrapper before injecting, because
 * injection asks the manager for its component. getContext and onGetLayoutInflater return wrapped
 * contexts, so callers and inflated views reach this fragment's component, and view models come
 * from the DefaultViewModelFactories factory.
 */
package com.soldania.feature.workercv.certificate.dateinput;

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
import cv.certificate.ui.DateInputFragmentComponent;

public abstract class CertificateDateInputHiltBase extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Built from the host context the first time it is needed and then kept. Later calls reuse it,
     * even after the fragment detaches.
     */
    private ContextWrapper contextWrapper;

    /**
     * Holds the result of ContextChecks.isHiltContext for the context the wrapper was built from.
     * getContext reads it to decide whether the cached wrapper may still be returned when there is
     * no host context.
     */
    private boolean hasBaseContext;

    /**
     * volatile, so a thread that sees a non-null value in the unlocked check of componentManager()
     * also sees the manager fully built.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can extend this base.
     */
    CertificateDateInputHiltBase() {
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
                // This second check, inside the lock, stops two threads that both saw null from
                // each creating a manager.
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

    protected void injectFragment() {
        // The flag is set before the injector call. The later onAttach path finds it true and
        // skips, so members are not injected twice. Androidx calls onAttach(Activity) from
        // onAttach(Context) when an activity hosts the fragment.
        if (!injected) {
            injected = true;
            ((DateInputFragmentComponent) generatedComponent())
                    .injectCertificateDateInputFragment((CertificateDateInputFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before attach, or after detach when hasBaseContext is false, this returns null like a
        // plain Fragment. Otherwise it builds the wrapper if needed and returns it.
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
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned around a wrapper of itself, so views inflated for this fragment
        // resolve their context through this fragment's component manager.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // When a wrapper already exists, its activity must be the activity now attaching.
        // Reattaching to a different activity fails here with the message below.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectFragment();
    }
}
