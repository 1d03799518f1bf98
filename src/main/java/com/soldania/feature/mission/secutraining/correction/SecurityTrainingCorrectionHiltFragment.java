/*
 * Gives SecurityTrainingCorrectionFragment its Hilt dependencies. On attach it wraps the host
 * context in a wrapper tied to a FragmentComponentManager that is created on demand, then casts
 * that manager's component to SecurityTrainingCorrectionMembersInjector and injects the subclass's
 * fields. The same wrapper is returned from getContext and used to clone layout inflaters, and the
 * default view model factory is routed through Hilt. Injection has to finish in onAttach, before
 * the subclass reads its injected fields or its lazy view model.
 */
package com.soldania.feature.mission.secutraining.correction;

import app.training.SecurityTrainingCorrectionMembersInjector;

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
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class SecurityTrainingCorrectionHiltFragment extends Fragment implements GeneratedComponentManagerHolder {
    private ContextWrapper contextWrapper;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;
    /**
     * Set only when the wrapper is created, so it stays false until the first attach.
     */
    private boolean contextFixApplied = false;

    /**
     * Package-private, so only classes in this package can extend it.
     */
    SecurityTrainingCorrectionHiltFragment() {}

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Double-checked locking on a volatile field: callers on any thread see one manager, created
     * once under componentLock.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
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

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before the first attach both the host context and the flag are unset, so this returns
        // null. After a detach it returns the cached wrapper only if the flag was set at attach
        // time.
        if (super.getContext() == null && !contextFixApplied) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views this fragment inflates get a context bound to this fragment rather than the bare
        // host.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedActivity = contextWrapper;
        // A wrapper left from an earlier attach must belong to this same activity. A different
        // activity fails the check instead of reusing a stale component.
        Preconditions.checkState(
                wrappedActivity == null
                        || FragmentComponentManager.findActivity(wrappedActivity) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should"
                        + " not be retained.");
        ensureContextWrapper();
        // AndroidX calls this overload from onAttach(Context) when the host is an activity, so
        // both overloads can run for one attach. The injected flag keeps injection to a single
        // call.
        inject();
    }

    /** Injects the fragment's dependencies on the first call only. */
    protected void inject() {
        // The flag is never reset, so a fragment attached again keeps its first dependencies. A
        // component that does not implement the injector interface makes the cast throw
        // ClassCastException.
        if (!injected) {
            injected = true;
            ((SecurityTrainingCorrectionMembersInjector) generatedComponent()).inject((SecurityTrainingCorrectionFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
