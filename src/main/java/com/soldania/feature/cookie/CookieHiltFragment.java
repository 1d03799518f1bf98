/*
 * Base fragment that injects this feature's dialog before it is used. On attach it wraps the host
 * context, then injects members into the fragment through the component held by a lazily created
 * FragmentComponentManager. getContext and onGetLayoutInflater both hand out wrapped contexts, so
 * code that reads the fragment's context or inflates its views reaches the same component. Both
 * onAttach overloads run the same wrap-then-inject sequence, and the injected flag limits
 * injection to one run per instance.
 */
package com.soldania.feature.cookie;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import app.feature.cookie.CookiePolicyListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class CookieHiltFragment extends app.ui.fragment.BaseFragment implements GeneratedComponentManagerHolder {

    private ContextWrapper componentContext;
    private boolean hasBaseContext;
    /**
     * volatile is needed for the double-checked locking in componentManager, so another thread
     * never sees a half-built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can extend it. inject casts the instance to
     * CookiePolicyDialog, so a subclass of any other type fails there with a ClassCastException.
     */
    CookieHiltFragment() {}

    private void initContextWrapper() {
        if (componentContext == null) {
            // Only the first call builds the wrapper and reads the flag from the same base
            // context; later calls reuse both, even after the fragment detaches.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null only while the base context is null and the flag is false; before the first
        // attach the flag is still false, so an unattached fragment yields null. Otherwise it
        // returns the cached wrapper, creating it first if needed.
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
        // super.onAttach(context) can itself invoke onAttach(Activity), which also injects; the
        // injected flag turns the later call into a no-op.
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater callbackInflater = super.onGetLayoutInflater(bundle);
        // Each inflation gets a fresh wrapper around the inflater's own context, so views inflated
        // for this fragment can reach its component.
        return callbackInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(callbackInflater, this));
    }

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

    // Runs the generated member injection only once.
    protected void inject() {
        if (!injected) {
            injected = true;
            ((CookiePolicyListener) generatedComponent()).onCookiePolicyDialog(
                    (CookiePolicyDialog) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException when a wrapper already exists for a different activity, as
        // happens when one instance is attached to a new host. The first attach always passes
        // because the wrapper is still null.
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }
}
