/*
 * Base fragment that injects a TimeEntryDetailHistoryFragment subclass through
 * TimeEntryHistoryInjector. The component comes from a FragmentComponentManager created on first
 * use under a lock. Attaching builds a context wrapper once and then performs the single
 * injection. The same wrapper is returned by getContext and installed in the cloned layout
 * inflater. Attaching a second time to a different activity is rejected.
 */
package com.soldania.feature.timeentry.history;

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

import app.timeentry6.TimeEntryHistoryInjector;

public abstract class HiltTimeEntryHistoryFragment extends Fragment implements GeneratedComponentManagerHolder {
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private ContextWrapper contextWrapper;
    private boolean hasBaseContext;
    private boolean injectionDone = false;

    /**
     * With a package-private constructor, only classes in this package can subclass it.
     */
    HiltTimeEntryHistoryFragment() {
    }

    /**
     * The wrapper is created only when none exists. The isHiltContext result stored alongside it
     * decides later whether a detached getContext returns null.
     */
    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasBaseContext = ContextChecks.isHiltContext(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking on componentManagerLock: the volatile read avoids locking once
        // the manager exists, and the inner check prevents two managers from being created by
        // racing threads.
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
     * Overridable factory for the manager, called at most once per instance through
     * componentManager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectIfNeeded() {
        if (!this.injectionDone) {
            // Marking done before injecting keeps injection to one run, even when both onAttach
            // overloads are called for the same attach.
            this.injectionDone = true;
            TimeEntryHistoryInjector timeEntryHistoryInjector = ((TimeEntryHistoryInjector) generatedComponent());
            // The checked cast throws ClassCastException unless the concrete object is a
            // TimeEntryDetailHistoryFragment.
            TimeEntryDetailHistoryFragment timeEntryDetailHistoryFragment = (TimeEntryDetailHistoryFragment) UnsafeCasts.unsafeCast(this);
            timeEntryHistoryInjector.injectFragment(timeEntryDetailHistoryFragment);
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // While detached, null comes back only if the recorded context check failed. An attached
        // fragment, or one whose wrapper passed the check, gets the cached wrapper.
        if (super.getContext() == null && !this.hasBaseContext) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory from the superclass goes to DefaultViewModelFactories, and its
        // result is the factory this fragment's default ViewModel provider uses.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Ordering matters because the wrapper is built from super.getContext(), which returns the
        // host only after super.onAttach; injection then follows.
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater is bound to a wrapper of the original inflater, so views created
        // with it get the wrapped context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // An existing wrapper must resolve to this same activity, or checkState fails; the wrapper
        // and the injected state are kept from the first attach and are never rebuilt.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }
}
