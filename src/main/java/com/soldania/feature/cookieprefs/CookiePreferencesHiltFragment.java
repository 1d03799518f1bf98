/*
 * Base fragment that injects CookiePreferencesFragment's members from the fragment component on
 * first attach. initContextWrapper caches a wrapped host context that getContext returns, and
 * onGetLayoutInflater wraps each inflater the same way. componentManager builds the
 * FragmentComponentManager once, under a lock. Both onAttach overloads run initContextWrapper and
 * then inject, and the injected flag stops a second injection.
 */
package com.soldania.feature.cookieprefs;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import bravolor.CookiePreferencesInjectable;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

public abstract class CookiePreferencesHiltFragment extends Fragment implements GeneratedComponentManagerHolder {

    private ContextWrapper componentContext;
    private boolean hasBaseContext;
    /**
     * volatile so the unlocked read in componentManager never sees a partly built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    CookiePreferencesHiltFragment() {}

    private void initContextWrapper() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Set only once, alongside the wrapper; getContext consults it whenever the base
            // context is null.
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        // The unlocked check skips the lock once the manager exists; the locked check stops two
        // threads from both calling createComponentManager.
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

    // Runs the generated member injection only once.
    protected void inject() {
        if (!injected) {
            injected = true;
            ((CookiePreferencesInjectable) generatedComponent()).injectCookiePreferences(
                    (CookiePreferencesFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Yields null for a detached fragment whose flag is false, including one that has never
        // been attached, since the flag starts false.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        initContextWrapper();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater callbackInflater = super.onGetLayoutInflater(bundle);
        // A new wrapper is made per call around the inflater's context, separate from the cached
        // componentContext.
        return callbackInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(callbackInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails if this instance is reattached to an activity other than the one its cached
        // wrapper was built for. When onAttach(Context) leads here, the wrapper is still null, so
        // that path always passes.
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }
}
