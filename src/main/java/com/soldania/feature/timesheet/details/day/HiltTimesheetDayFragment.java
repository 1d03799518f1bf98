/*
 * Base fragment that injects a TimesheetDayFragment subclass by calling inject on a
 * TimesheetDayInjector component. The component manager is created lazily under a lock. Attaching
 * builds the context wrapper once and then injects once. getContext and the cloned inflater both
 * hand out that wrapper. Injected fields are ready only after onAttach, and attaching again to a
 * different activity fails a state check.
 */
package com.soldania.feature.timesheet.details.day;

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

import timesheet.day.TimesheetDayInjector;

public abstract class HiltTimesheetDayFragment extends Fragment implements GeneratedComponentManagerHolder {
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private ContextWrapper contextWrapper;
    private boolean hasBaseContext;
    private boolean injectionDone = false;

    /**
     * Being package-private, the constructor limits subclasses to this package.
     */
    HiltTimesheetDayFragment() {
    }

    /**
     * Runs its body only while no wrapper exists. hasBaseContext stores whether the context used
     * at that moment passed ContextChecks.isHiltContext, which getContext consults once detached.
     */
    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasBaseContext = ContextChecks.isHiltContext(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        // The volatile field plus a second check inside the synchronized block make sure exactly
        // one manager is built and safely published, without locking on later calls.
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
     * Subclasses can override this to return another manager; it is invoked at most once via
     * componentManager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectIfNeeded() {
        if (!this.injectionDone) {
            // Setting the flag first means whichever onAttach overload runs second finds it true
            // and does not inject again.
            this.injectionDone = true;
            TimesheetDayInjector timesheetDayInjector = ((TimesheetDayInjector) generatedComponent());
            // A concrete instance that is not a TimesheetDayFragment makes this checked cast throw
            // ClassCastException before inject is reached.
            TimesheetDayFragment timesheetDayFragment = (TimesheetDayFragment) UnsafeCasts.unsafeCast(this);
            timesheetDayInjector.inject(timesheetDayFragment);
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Null results only when there is no host and the recorded context check failed; otherwise
        // the wrapper is created if needed and returned.
        if (super.getContext() == null && !this.hasBaseContext) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // DefaultViewModelFactories receives the superclass default factory and returns the one
        // used for ViewModels from this fragment's default provider.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper needs super.getContext() to be the new host, which holds only after
        // super.onAttach; injection comes last.
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated with the cloned inflater get a wrapper around the original inflater's
        // context instead of the host context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // The first attach passes because no wrapper exists yet. A later attach passes only with
        // the same activity, since the wrapper and injected state from the first attach are kept.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }
}
