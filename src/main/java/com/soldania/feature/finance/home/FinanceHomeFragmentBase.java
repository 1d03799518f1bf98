/*
 * Supplies Hilt dependency injection for the finance home fragment. Attaching through either
 * onAttach overload wraps the host context for this fragment's component. It then injects members
 * once, through a FragmentComponentManager that is built on first use. getContext() and
 * onGetLayoutInflater() expose wrapped contexts, so injected lookups and inflated views use this
 * fragment's component. The check in onAttach(Activity) stops the fragment from attaching to a
 * second activity, because the wrapper and injected members remain bound to the first.
 */
package com.soldania.feature.finance.home;

import app.finance.FinanceHomeMembersInjector;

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

/**
 * Base class for Hilt Fragment injection.
 */
public abstract class FinanceHomeFragmentBase extends Fragment implements GeneratedComponentManagerHolder {

    /**
     * Made on the first attach or getContext call and reused from then on. It is never cleared, so
     * it keeps the first host activity.
     */
    private ContextWrapper contextWrapper;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Captures whether the wrapped base context was a Hilt context. That lets getContext keep
     * returning the wrapper once super.getContext() is null.
     */
    private boolean baseContextAvailable;
    /**
     * Turns true on the first inject() call; later attaches then skip injection.
     */
    private boolean injected = false;

    FinanceHomeFragmentBase() {}

    /**
     * Clones the host's {@link LayoutInflater} with a context wrapped for this fragment's component.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        // Inflating through the clone gives views a context that can reach this fragment's
        // component.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // With no wrapper yet the check passes. Otherwise the wrapper's activity must equal the
        // one attaching, so a move to a new activity fails.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initContextWrapper();
        inject();
    }

    /**
     * Wraps the context and injects this fragment's members once it is attached.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both overloads may run for a single attach. The wrapper null check and the injected flag
        // make the repeat do nothing.
        initContextWrapper();
        inject();
    }

    @Override
    public Context getContext() {
        // Yields null, as a plain fragment would, while there is no base context and no Hilt
        // context was recorded, such as before attach.
        if (super.getContext() == null && !baseContextAvailable) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    private void initContextWrapper() {
        if (contextWrapper == null) {
            // Uses super.getContext(). Calling this class's getContext() here would loop back into
            // this method while contextWrapper is still null.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            baseContextAvailable = ContextChecks.isHiltContext(super.getContext());
        }
    }

    /**
     * @return the cached {@link FragmentComponentManager} responsible for creating and storing the
     * component that handles injection.
     */
    public final FragmentComponentManager componentManager() {
        // The first read avoids locking once the manager is set. The second read under the lock
        // keeps concurrent first calls from creating two managers.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates a new instance of the {@link FragmentComponentManager}.
     */
    protected FragmentComponentManager createComponentManager() {
        // An override point that componentManager() calls at most once per fragment.
        return new FragmentComponentManager(this);
    }

    // Injects this fragment's members only on the first attach.
    protected void inject() {
        if (!injected) {
            // The flag is set first, so an injection that throws will not be retried on a later
            // attach.
            injected = true;
            // The component must implement FinanceHomeMembersInjector, or this cast throws
            // ClassCastException.
            FinanceHomeMembersInjector injector = (FinanceHomeMembersInjector) generatedComponent();
            injector.inject(UnsafeCasts.<FinanceHomeFragment>unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        // The first call creates the manager, which builds the component and caches it.
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is layered over the superclass factory, which still serves view models
        // Hilt does not provide.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
