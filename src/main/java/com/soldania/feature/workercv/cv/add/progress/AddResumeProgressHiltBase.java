/*
 * Sets up the add-resume progress fragment for injection. Each attach wraps the host context with
 * FragmentComponentManager, then calls AddResumeProgressComponent with the
 * AddResumeProgressFragment subclass, guarded so this happens once per instance. The component
 * comes from a lazily created, lock-protected manager. Wrapped contexts flow out through
 * getContext and the layout inflater, and view models are made through DefaultViewModelFactories.
 */
package com.soldania.feature.workercv.cv.add.progress;

import app.onboarding.AddResumeProgressComponent;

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

public abstract class AddResumeProgressHiltBase extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Made once from the attach context and kept. It serves getContext, the inflater clone and the
     * activity check in onAttach(Activity).
     */
    private ContextWrapper contextWrapper;
    /**
     * True when ContextChecks.isHiltContext accepted the attach context. getContext then returns
     * the wrapper even after the host context is gone.
     */
    private boolean hasBaseContext;
    /**
     * volatile so the unlocked null check in componentManager() never sees a half-built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * Package-private, so only same-package classes can extend it.
     */
    AddResumeProgressHiltBase() {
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
                    // Both null checks are needed. The outer one avoids locking once the manager
                    // exists, and the inner one stops a second creation by a thread that waited on
                    // the lock.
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
        // onAttach(Context) and onAttach(Activity) both reach this method. Setting the flag first
        // makes only the first call inject.
        if (!injected) {
            injected = true;
            ((AddResumeProgressComponent) (generatedComponent()))
                    .injectAddResumeProgressFragment((AddResumeProgressFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // With no host context and hasBaseContext false this returns null. Any other case builds
        // the wrapper if absent and returns that same object.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Builds the view model factory from this fragment and the superclass default. Lookups
        // through the default factory therefore use the DefaultViewModelFactories one.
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
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A stored wrapper bound to a different activity than the one attaching now means the
        // instance moved between activities. The check fails with the message below.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectFragment();
    }
}
