/*
 * Base fragment that wires AuthHomeFragment into Hilt, injecting it through SignInComponent. The
 * first attach wraps the host context in a Hilt context wrapper and injects once. getContext and
 * onGetLayoutInflater then expose that wrapper. The component manager is created lazily with
 * double-checked locking, and the Activity form of onAttach refuses a second attach to a different
 * activity.
 */
package com.soldania.feature.auth.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.auth.signin.SignInComponent;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class HiltAuthHomeFragment extends Fragment implements GeneratedComponentManagerHolder {
    private ContextWrapper contextWrapper;
    private final Object componentLock = new Object();
    private boolean hasBaseContext;
    /**
     * Volatile so that componentManager's double-checked creation is seen fully built by other
     * threads.
     */
    private volatile FragmentComponentManager componentManager;
    private boolean injected = false;

    HiltAuthHomeFragment() {
    }

    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // Only the first call builds the wrapper, so its context is the one from the first
            // attach. hasBaseContext is fixed at that moment too.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createFragmentComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createFragmentComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectIfNeeded() {
        if (!this.injected) {
            // The flag is set before the call, so a second onAttach overload, or re-entry during
            // injection, skips injection.
            this.injected = true;
            ((SignInComponent) generatedComponent()).injectAuthHomeFragment((AuthHomeFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before attach or after detach this returns null, unless the fix flag was disabled, in
        // which case the wrapper is kept.
        if (super.getContext() == null && !this.hasBaseContext) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The clone carries the Hilt wrapper, so views inflated through it get that wrapper as
        // their context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper2 = this.contextWrapper;
        boolean z = true;
        // A null wrapper means this is the first attach, and the check passes. Otherwise the
        // wrapper's activity must be this same activity, or checkState throws with the message
        // below.
        if (contextWrapper2 != null && FragmentComponentManager.findActivity(contextWrapper2) != activity) {
            z = false;
        }
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }
}
