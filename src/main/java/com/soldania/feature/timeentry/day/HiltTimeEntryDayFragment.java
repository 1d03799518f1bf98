/*
 * Base fragment that sets up dependency injection for a TimeEntryDetailDayFragment subclass. On
 * attach it builds a wrapped context once, then asks a lazily created component manager for its
 * component and injects the subclass a single time. getContext and the cloned layout inflater hand
 * out that wrapped context instead of the raw host context. onAttach must run before injected
 * fields are used, and the Activity overload also rejects a reattach to a different activity.
 */
package com.soldania.feature.timeentry.day;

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

import timeentry.detail.TimeEntryDayFragmentComponent;

public abstract class HiltTimeEntryDayFragment extends Fragment implements GeneratedComponentManagerHolder {
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private ContextWrapper contextWrapper;
    private boolean hasBaseContext;
    private boolean injectionDone = false;

    /**
     * The constructor is package-private, so only subclasses in this package can extend the class.
     */
    HiltTimeEntryDayFragment() {
    }

    /**
     * Builds the wrapper at most once per instance. hasBaseContext records whether the context
     * seen at that moment passed ContextChecks.isHiltContext, and getContext reads it later.
     */
    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasBaseContext = ContextChecks.isHiltContext(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the volatile field lets the unlocked first read see a fully
        // built manager, and the second check inside the lock stops two threads from each creating
        // one.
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
     * Hook that subclasses may override to supply another manager; componentManager calls it at
     * most once per instance.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectIfNeeded() {
        if (!this.injectionDone) {
            // The flag is set before injecting, so a second onAttach call in the same attach (both
            // overloads can run) skips injection.
            this.injectionDone = true;
            TimeEntryDayFragmentComponent timeEntryDayFragmentComponent = ((TimeEntryDayFragmentComponent) generatedComponent());
            // unsafeCast is unchecked, but the explicit cast is checked: a concrete instance that
            // is not a TimeEntryDetailDayFragment fails here with ClassCastException.
            TimeEntryDetailDayFragment timeEntryDetailFragment = (TimeEntryDetailDayFragment) UnsafeCasts.unsafeCast(this);
            timeEntryDayFragmentComponent.injectFragment(timeEntryDetailFragment);
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null only when there is no host context and the check recorded in
        // ensureContextWrapper did not pass. Otherwise it returns the cached wrapper, even after
        // the host context is gone.
        if (super.getContext() == null && !this.hasBaseContext) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the default factory to DefaultViewModelFactories and returns its result as the
        // factory for ViewModels obtained through this fragment's default provider.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is built only once super.getContext() returns the new host, and injection
        // runs after it; on later attaches both calls do nothing.
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater with a wrapper around it, so views inflated for this fragment
        // receive the wrapped context rather than the host's.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A wrapper left from an earlier attach must belong to the activity now attaching, or
        // checkState fails with this message. The wrapper is never reset and injection does not
        // run again, so both would otherwise still refer to the old activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }
}
