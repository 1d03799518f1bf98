/*
 * Base fragment that injects a TimeEntryDetailFragment subclass through the TimeEntryDetailView
 * component obtained from a lazily created FragmentComponentManager. Both onAttach overloads first
 * build a context wrapper once and then inject at most once. getContext and onGetLayoutInflater
 * expose that wrapper, so callers and inflated views use it instead of the plain host context.
 * Injected members are available only after onAttach, and reattaching to another activity is
 * refused.
 */
package com.soldania.feature.timeentry.detail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import contextcheck.ContextChecks;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.timeentry5.TimeEntryDetailView;

public abstract class HiltTimeEntryDetailFragment extends Fragment implements GeneratedComponentManagerHolder {
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private ContextWrapper contextWrapper;
    private boolean hasBaseContext;
    private boolean injectionDone = false;

    /**
     * Package-private, so subclasses must live in this package.
     */
    HiltTimeEntryDetailFragment() {
    }

    /**
     * The wrapper is cached for the life of the instance. hasBaseContext is fixed from the same
     * call, from whether the context then passed ContextChecks.isHiltContext.
     */
    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasBaseContext = ContextChecks.isHiltContext(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        // The first read is unlocked for speed; volatile makes a published manager fully visible,
        // and the check under the lock keeps creation to a single instance.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Subclasses may override this to provide a different manager; componentManager invokes it no
     * more than once.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectIfNeeded() {
        if (!this.injectionDone) {
            // The flag is set before the component is used, so the overload of onAttach that runs
            // second returns without injecting again.
            this.injectionDone = true;
            TimeEntryDetailView timeEntryDetailView = ((TimeEntryDetailView) generatedComponent());
            // If the runtime instance is not a TimeEntryDetailFragment, the checked cast throws
            // ClassCastException before injection.
            TimeEntryDetailFragment timeEntryDetailFragment = (TimeEntryDetailFragment) UnsafeCasts.unsafeCast(this);
            timeEntryDetailView.injectFragment(timeEntryDetailFragment);
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Null is returned only while detached and when the context recorded at wrapper creation
        // failed the check; in every other case the cached or newly built wrapper is returned.
        if (super.getContext() == null && !this.hasBaseContext) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is handed to DefaultViewModelFactories, whose returned factory
        // serves ViewModels requested through this fragment's default provider.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // super.onAttach runs first so that super.getContext() is the new host when the wrapper is
        // built; injection follows.
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries a wrapper around the original, so layouts inflated through
        // it see the wrapped context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Only the first attach, or a repeat attach to the same activity, passes; a different
        // activity fails checkState, because the cached wrapper would still point at the previous
        // one and no fresh injection would occur.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }
}
